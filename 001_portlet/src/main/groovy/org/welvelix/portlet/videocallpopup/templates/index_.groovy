/*
 * Builds a video call popup page by printing fixed markup fragments between call values. Names are
 * HTML-escaped, while version, keys, tokens, mode and flags print raw.
 */
package org.welvelix.portlet.videocallpopup.templates

// Static markup fragments are held in the generated Cindex constants class
print Cindex.statusDivOpenHtml
print escapeHtml(user)
print Cindex.videoCallVersionAttrPrefix
print "${videoCallVersion}"
print Cindex.weemoKeyAttrPrefix
print "${weemoKey}"
print Cindex.tokenKeyAttrPrefix
print "${tokenKey}"
print Cindex.cometdUserTokenAttrPrefix
print "${cometdUserToken}"
print Cindex.cometdContextNameAttrPrefix
print "${cometdContextName}"
print Cindex.callModeAttrPrefix
print "${mode}"
print Cindex.calleeAttrPrefix
print escapeHtml(callee)
print Cindex.calleeFullNameAttrPrefix
print escapeHtml(calleeFullName)
print Cindex.callerAttrPrefix
print escapeHtml(caller)
print Cindex.callerFullNameAttrPrefix
print escapeHtml(callerFullName)
print Cindex.hasChatMessageAttrPrefix
print "${hasChatMessage}"
print Cindex.isSpaceAttrPrefix
print "${isSpace}"
print Cindex.spaceOrTeamNameAttrPrefix
print escapeHtml(spaceOrTeamName)
print Cindex.connectionStatusMarkupTail
// A null mode throws here. Modes not listed below add no fragment before inProgressOpenHtml.
if(mode.equals("one")) {
    print Cindex.calleeIconPlaceholderHtml
} else if(mode.equals("one_callee")) {
    print Cindex.calleeIconPlaceholderIndentedHtml
} else if(mode.equals("host") || mode.equals("attendee")) {
    print Cindex.calleeAvatarOpenHtml
// For host or attendee calls, a space prints the escaped name twice and any other call prints it
// once.
if (isSpace) {
    print Cindex.spaceAvatarImgPrefix
    print escapeHtml(spaceOrTeamName)
    print Cindex.avatarAltAttrPrefix
    print escapeHtml(spaceOrTeamName)
    print Cindex.avatarImgCloseHtml
} else {
    print Cindex.teamChatAvatarImgPrefix
    print escapeHtml(spaceOrTeamName)
    print Cindex.avatarImgCloseIndentedHtml
}
    print Cindex.calleeAvatarCloseHtml
}
print Cindex.inProgressOpenHtml
print Cindex.connectingMessageKey
print Cindex.videoContainerTailHtml

// The ampersand is replaced first so the entities added later are not escaped again, e.g. <a&b>
// becomes &lt;a&amp;b&gt;.
private static String escapeHtml(Object value) {
    String.valueOf(value)
        .replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")
        .replace("\"", "&quot;")
        .replace("'", "&#39;")
}
