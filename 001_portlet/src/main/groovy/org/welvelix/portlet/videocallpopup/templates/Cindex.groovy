/*
 * Holds the fixed HTML fragments of a video call page template, to be joined in declared order
 * with values and branch choices placed between them. A hidden status div carries call settings as
 * data attributes, then a connection status box shows an avatar, a connecting message and an empty
 * video container. The TABLE below records which value or condition fills each gap, for example
 * whether the call mode or isSpace selects the avatar markup.
 */
package org.welvelix.portlet.videocallpopup.templates

import juzu.impl.common.Location
import juzu.impl.template.spi.juzu.dialect.gtmpl.Foo
import juzu.impl.template.spi.juzu.dialect.gtmpl.MessageKey

public class Cindex {
    /**
     * Opens the hidden status div; the username is written right after this fragment, and its
     * closing quote comes from the next prefix.
     */
    public static final String statusDivOpenHtml = "<div id=\"sightcall-status\"\n     data-username=\""
    /**
     * Each AttrPrefix begins with a quote that closes the previous attribute, so they must follow
     * one another in this order with one value each; dropping one leaves an attribute
     * unterminated.
     */
    public static final String videoCallVersionAttrPrefix = "\"\n     videoCallVersion=\""
    public static final String weemoKeyAttrPrefix = "\"\n     data-weemo-key=\""
    public static final String tokenKeyAttrPrefix = "\"\n     data-token-key=\""
    public static final String cometdUserTokenAttrPrefix = "\"\n     cometd-user-token=\""
    public static final String cometdContextNameAttrPrefix = "\"\n     cometd-context-name=\""
    public static final String callModeAttrPrefix = "\"\n     data-call-mode=\""
    public static final String calleeAttrPrefix = "\"\n     data-callee=\""
    public static final String calleeFullNameAttrPrefix = "\"\n     data-callee-full-name=\""
    public static final String callerAttrPrefix = "\"\n     data-caller=\""
    public static final String callerFullNameAttrPrefix = "\"\n     data-caller-full-name=\""
    public static final String hasChatMessageAttrPrefix = "\"\n     data-has-chat-message=\""
    public static final String isSpaceAttrPrefix = "\"\n     data-is-space=\""
    public static final String spaceOrTeamNameAttrPrefix = "\"\n     data-space-or-team-name=\""
    /**
     * Closes the final attribute, hides the status div with display none, and opens the status box
     * whose inner avatar markup depends on the call mode.
     */
    public static final String connectionStatusMarkupTail = "\"\n     style=\"display: none;\">\n</div>\n\n<div class=\"videoCallCont\">\n    <div id=\"sightCallConnectionStatus\" class=\"callling center\">\n     "
    public static final String calleeIconPlaceholderHtml = "\n        <div class=\"calleeAvatar\"><i class=\"iconChatLarge\"></i></div>\n     "
    /**
     * Same text as calleeIconPlaceholderHtml; editing only one makes the mode branches render
     * differently.
     */
    public static final String calleeIconPlaceholderIndentedHtml = "\n        <div class=\"calleeAvatar\"><i class=\"iconChatLarge\"></i></div>\n     "
    public static final String calleeAvatarOpenHtml = "\n        <div class=\"calleeAvatar\">\n            "
    /**
     * The space name is appended to this path, then repeated as alt text through
     * avatarAltAttrPrefix.
     */
    public static final String spaceAvatarImgPrefix = "\n              <img src=\"/rest/weemo/getSpaceAvartar/"
    public static final String avatarAltAttrPrefix = "\" alt=\""
    public static final String avatarImgCloseHtml = "\" />\n            "
    /**
     * Fixed image for the non-space branch; only its alt text is supplied.
     */
    public static final String teamChatAvatarImgPrefix = "\n              <img src=\"/weemo-extension/img/TeamChatAvatar.png\" alt=\""
    public static final String avatarImgCloseIndentedHtml = "\" />\n            "
    public static final String calleeAvatarCloseHtml = "\n        </div>\n     "
    /**
     * Encloses the localized text resolved from connectingMessageKey.
     */
    public static final String inProgressOpenHtml = "\n        <div class=\"inProgress\">"
    /**
     * Closes inProgress, adds the empty video-container, and closes both divs opened in
     * connectionStatusMarkupTail.
     */
    public static final String videoContainerTailHtml = "</div>\n        <div id=\"video-container\" class=\"center\"></div>\n    </div>\n</div>"
    public static final MessageKey connectingMessageKey = new MessageKey("welvelix.videocall.connecting.message")
    // Template section index -> source location and text of that section
    public static final Map<Integer, Foo> TABLE = [ 33 : new Foo(new Location(6, 23), " } else if (mode.equals(\"one_callee\")) { "),
3 : new Foo(new Location(21, 2), "user"),
35 : new Foo(new Location(6, 25), " } else if (mode.equals(\"host\") || mode.equals(\"attendee\")) { "),
5 : new Foo(new Location(24, 3), "videoCallVersion"),
37 : new Foo(new Location(13, 27), "if (isSpace) {"),
7 : new Foo(new Location(22, 4), "weemoKey"),
39 : new Foo(new Location(53, 28), "spaceOrTeamName"),
9 : new Foo(new Location(22, 5), "tokenKey"),
41 : new Foo(new Location(80, 28), "spaceOrTeamName"),
11 : new Foo(new Location(25, 6), "cometdUserToken"),
43 : new Foo(new Location(13, 29), "} else {"),
13 : new Foo(new Location(27, 7), "cometdContextName"),
45 : new Foo(new Location(71, 30), "spaceOrTeamName"),
15 : new Foo(new Location(22, 8), "mode"),
47 : new Foo(new Location(13, 31), "} "),
17 : new Foo(new Location(19, 9), "callee"),
49 : new Foo(new Location(6, 33), " } "),
19 : new Foo(new Location(29, 10), "calleeFullName"),
21 : new Foo(new Location(19, 11), "caller"),
23 : new Foo(new Location(29, 12), "callerFullName"),
25 : new Foo(new Location(29, 13), "hasChatMessage"),
27 : new Foo(new Location(21, 14), "isSpace"),
29 : new Foo(new Location(31, 15), "spaceOrTeamName"),
31 : new Foo(new Location(6, 21), " if (mode.equals(\"one\")) {") ]
}
