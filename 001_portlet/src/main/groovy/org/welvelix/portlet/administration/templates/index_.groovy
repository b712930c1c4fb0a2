/*
 * Builds the administration page: the saved settings in a form that posts to save and auth, or to
 * saveCloud when the cloud setting is on, and the group and user pickers that call the three
 * resources. Saved values are HTML-escaped; URLs and labels print as they are.
 */
package org.welvelix.portlet.administration.templates

import org.welvelix.portlet.administration.VideoCallAdministration_

print Cindex.pageOpen
print VideoCallAdministration_.openGroupPermission(null)
print Cindex.openUserUrlAttr
print VideoCallAdministration_.openUserPermission()
print Cindex.searchUserUrlAttr
print VideoCallAdministration_.searchUserPermission(null, null)
print Cindex.titleOpen
print Cindex.titleKey
print Cindex.statusOpen
print escapeHtml(authStatus)
print Cindex.formOpen
// In the cloud, only the switch and the permissions are saved, through saveCloud.
if (isCloudRunning == "true") {
    print VideoCallAdministration_.saveCloud(null, null)
} else {
    print VideoCallAdministration_.save(null, null, null, null, null, null)
}
print Cindex.disableVideoCallInput
if (disableVideoCall == "true") {
    print Cindex.checkedAttr
}
print Cindex.disableVideoCallLabel
print Cindex.disableVideoCallKey
print Cindex.disableVideoCallClose
if (isCloudRunning != "true") {
    print Cindex.weemoKeyLabel
    print Cindex.weemoKeyKey
    print Cindex.weemoKeyInput
    print escapeHtml(weemoKey)
    print Cindex.authIdLabel
    print Cindex.authIdKey
    print Cindex.authIdInput
    print escapeHtml(authId)
    print Cindex.authSecretLabel
    print Cindex.authSecretKey
    print Cindex.authSecretInput
    print escapeHtml(authSecret)
    print Cindex.passphraseLabel
    print Cindex.passphraseKey
    print Cindex.passphraseInput
    print escapeHtml(customerCertificatePassphrase)
    print Cindex.p12CertLabel
    print Cindex.p12CertKey
    print Cindex.p12CertInput
    print escapeHtml(p12Cert)
    print Cindex.pemCertLabel
    print Cindex.pemCertKey
    print Cindex.pemCertInput
    print escapeHtml(pemCert)
    print Cindex.tokenKeyLabel
    print Cindex.tokenKeyKey
    print Cindex.tokenKeyValue
    print escapeHtml(tokenKey)
    print Cindex.tokenKeyClose
}
print Cindex.permissionsLabel
print Cindex.permissionsKey
print Cindex.permissionsInput
print escapeHtml(videoCallPermissions)
print Cindex.saveButton
print Cindex.saveKey
if (isCloudRunning != "true") {
    print Cindex.authButton
    print VideoCallAdministration_.auth(null, null, null, null, null, null)
    print Cindex.authButtonLabel
    print Cindex.authKey
}
print Cindex.pickersOpen
print Cindex.groupPickerKey
print Cindex.userPickerButton
print Cindex.userPickerKey
print Cindex.searchInput
print Cindex.searchKey
print Cindex.pickersClose

// The ampersand is replaced first so the entities added later are not escaped again.
private static String escapeHtml(Object value) {
    String.valueOf(value)
        .replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")
        .replace("\"", "&quot;")
        .replace("'", "&#39;")
}
