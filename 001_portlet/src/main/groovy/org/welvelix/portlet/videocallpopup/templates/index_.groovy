/*
 * Builds a video call popup page by printing fixed markup fragments between call values. Names are
 * HTML-escaped, while version, keys, tokens, mode and flags print raw.
 */
package org.welvelix.portlet.videocallpopup.templates

// Static markup fragments are held in the generated Cindex constants class
print Cindex.s0
print escapeHtml(user)
print Cindex.s1
print "${videoCallVersion}"
print Cindex.s2
print "${weemoKey}"
print Cindex.s3
print "${tokenKey}"
print Cindex.s4
print "${cometdUserToken}"
print Cindex.s5
print "${cometdContextName}"
print Cindex.s6
print "${mode}"
print Cindex.s7
print escapeHtml(callee)
print Cindex.s8
print escapeHtml(calleeFullName)
print Cindex.s9
print escapeHtml(caller)
print Cindex.s10
print escapeHtml(callerFullName)
print Cindex.s11
print "${hasChatMessage}"
print Cindex.s12
print "${isSpace}"
print Cindex.s13
print escapeHtml(spaceOrTeamName)
print Cindex.s14
// A null mode throws here. Modes not listed below add no fragment before s24.
if(mode.equals("one")) {
    print Cindex.s15
} else if(mode.equals("one_callee")) {
    print Cindex.s16
} else if(mode.equals("host") || mode.equals("attendee")) {
    print Cindex.s17
// For host or attendee calls, a space prints the escaped name twice and any other call prints it
// once.
if (isSpace) {
    print Cindex.s18
    print escapeHtml(spaceOrTeamName)
    print Cindex.s19
    print escapeHtml(spaceOrTeamName)
    print Cindex.s20
} else {
    print Cindex.s21
    print escapeHtml(spaceOrTeamName)
    print Cindex.s22
}
    print Cindex.s23
}
print Cindex.s24
print Cindex.m0
print Cindex.s25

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
