/*
 * Holds the administration page cut into string constants at each point where a value, URL or
 * label is inserted, the message keys of its labels and the table of the inserted expressions.
 * The pieces form valid markup only when printed in the order index_.groovy prints them.
 */
package org.welvelix.portlet.administration.templates

import juzu.impl.common.Location
import juzu.impl.template.spi.juzu.dialect.gtmpl.Foo
import juzu.impl.template.spi.juzu.dialect.gtmpl.MessageKey

/**
 * Portlet Template Class
 */
public class Cindex {

/**
 * Opens the page's root div; its data attributes carry the URLs of the three picker resources.
 */
public static final String pageOpen = """<div id=\"videocall-administration\"
  data-open-group-url=\""""

public static final String openUserUrlAttr = """\"
  data-open-user-url=\""""

public static final String searchUserUrlAttr = """\"
  data-search-user-url=\""""

public static final String titleOpen = """\">
<h3>"""

/**
 * The outcome of the last authentication: "ok" or the error that stopped it.
 */
public static final String statusOpen = """</h3>
<p id=\"authStatus\">"""

/**
 * The form posts multipart, so the two certificates travel with the other fields.
 */
public static final String formOpen = """</p>
<form method=\"post\" enctype=\"multipart/form-data\" action=\""""

public static final String disableVideoCallInput = """\">
  <label><input type=\"checkbox\" name=\"disableVideoCall\" value=\"true\""""

public static final String checkedAttr = """ checked=\"checked\""""

public static final String disableVideoCallLabel = """/> """

public static final String disableVideoCallClose = """</label>"""

/**
 * Each field below is a label, then an input whose value attribute is left open for the saved value.
 */
public static final String weemoKeyLabel = """
  <label>"""

public static final String weemoKeyInput = """ <input type=\"text\" name=\"weemoKey\" value=\""""

public static final String authIdLabel = """\"/></label>
  <label>"""

public static final String authIdInput = """ <input type=\"text\" name=\"authId\" value=\""""

public static final String authSecretLabel = """\"/></label>
  <label>"""

public static final String authSecretInput = """ <input type=\"password\" name=\"authSecret\" value=\""""

public static final String passphraseLabel = """\"/></label>
  <label>"""

public static final String passphraseInput = """ <input type=\"password\" name=\"customerCertificatePassphrase\" value=\""""

public static final String p12CertLabel = """\"/></label>
  <label>"""

/**
 * The file inputs are followed by the name of the certificate already stored.
 */
public static final String p12CertInput = """ <input type=\"file\" name=\"p12Cert\"/> """

public static final String pemCertLabel = """</label>
  <label>"""

public static final String pemCertInput = """ <input type=\"file\" name=\"pemCert\"/> """

public static final String tokenKeyLabel = """</label>
  <p>"""

public static final String tokenKeyValue = """ <span id=\"tokenKey\">"""

public static final String tokenKeyClose = """</span></p>"""

public static final String permissionsLabel = """
  <label>"""

public static final String permissionsInput = """ <input type=\"text\" id=\"videoCallPermissions\" name=\"videoCallPermissions\" value=\""""

public static final String saveButton = """\"/></label>
  <button type=\"submit\">"""

public static final String authButton = """</button>
  <button type=\"submit\" formaction=\""""

public static final String authButtonLabel = """\">"""

/**
 * Closes the form and opens the pickers.
 */
public static final String pickersOpen = """</button>
</form>
<div id=\"permissionPickers\">
  <button type=\"button\" data-picker=\"group\">"""

public static final String userPickerButton = """</button>
  <button type=\"button\" data-picker=\"user\">"""

public static final String searchInput = """</button>
  <select id=\"searchFilter\"><option>userName</option><option>firstName</option><option>lastName</option><option>email</option></select>
  <input type=\"text\" id=\"searchKeyword\" placeholder=\""""

/**
 * Lists what a picker's resource answers; clicking an entry adds it to the permissions. The group
 * picker opens /platform's children, then the children of the group clicked.
 */
public static final String pickersClose = """\"/>
  <ul id=\"permissionChoices\"></ul>
</div>
</div>
<script type=\"text/javascript\">
(function() {
  var page = document.getElementById(\"videocall-administration\");
  var choices = document.getElementById(\"permissionChoices\");
  var permissions = document.getElementById(\"videoCallPermissions\");
  function show(url, entries) {
    var request = new XMLHttpRequest();
    request.onload = function() {
      choices.innerHTML = \"\";
      entries(JSON.parse(request.responseText)).forEach(function(entry) {
        var item = document.createElement(\"li\");
        item.textContent = entry.label;
        item.onclick = function() {
          if (entry.group) { openGroup(entry.group); }
          permissions.value = (permissions.value ? permissions.value + \",\" : \"\") + entry.value;
        };
        choices.appendChild(item);
      });
    };
    request.open(\"GET\", url);
    request.send();
  }
  function users(answer) {
    return answer.users.map(function(user) {
      return {label: user.firstName + \" \" + user.lastName + \" (\" + user.userName + \")\", value: user.userName};
    });
  }
  function openGroup(groupId) {
    show(page.getAttribute(\"data-open-group-url\") + \"&groupId=\" + encodeURIComponent(groupId), function(answer) {
      var entries = [];
      answer.groups.forEach(function(group) {
        entries.push({label: group, value: \"*:\" + group, group: group});
        answer.membershipTypes.forEach(function(type) {
          if (type != \"*\") { entries.push({label: type + \":\" + group, value: type + \":\" + group}); }
        });
      });
      return entries;
    });
  }
  document.querySelector(\"[data-picker=group]\").onclick = function() { openGroup(\"/platform\"); };
  document.querySelector(\"[data-picker=user]\").onclick = function() { show(page.getAttribute(\"data-open-user-url\"), users); };
  document.getElementById(\"searchKeyword\").onchange = function() {
    show(page.getAttribute(\"data-search-user-url\") + \"&keyword=\" + encodeURIComponent(this.value)
         + \"&filter=\" + document.getElementById(\"searchFilter\").value, users);
  };
})();
</script>
"""

  /**
   * Maps index_.groovy's line numbers to the expression printed or the statement run there, for
   * the error reports of the template stub.
   */
  public static final Map<Integer, Foo> TABLE = [
    11: new Foo(new Location(1, 11), "VideoCallAdministration_.openGroupPermission(null)"),
    13: new Foo(new Location(1, 13), "VideoCallAdministration_.openUserPermission()"),
    15: new Foo(new Location(1, 15), "VideoCallAdministration_.searchUserPermission(null, null)"),
    19: new Foo(new Location(1, 19), "authStatus"),
    22: new Foo(new Location(1, 22), "if (isCloudRunning == \"true\") {"),
    23: new Foo(new Location(1, 23), "VideoCallAdministration_.saveCloud(null, null)"),
    24: new Foo(new Location(1, 24), "} else {"),
    25: new Foo(new Location(1, 25), "VideoCallAdministration_.save(null, null, null, null, null, null)"),
    26: new Foo(new Location(1, 26), "}"),
    28: new Foo(new Location(1, 28), "if (disableVideoCall == \"true\") {"),
    30: new Foo(new Location(1, 30), "}"),
    34: new Foo(new Location(1, 34), "if (isCloudRunning != \"true\") {"),
    38: new Foo(new Location(1, 38), "weemoKey"),
    42: new Foo(new Location(1, 42), "authId"),
    46: new Foo(new Location(1, 46), "authSecret"),
    50: new Foo(new Location(1, 50), "customerCertificatePassphrase"),
    54: new Foo(new Location(1, 54), "p12Cert"),
    58: new Foo(new Location(1, 58), "pemCert"),
    62: new Foo(new Location(1, 62), "tokenKey"),
    64: new Foo(new Location(1, 64), "}"),
    68: new Foo(new Location(1, 68), "videoCallPermissions"),
    71: new Foo(new Location(1, 71), "if (isCloudRunning != \"true\") {"),
    73: new Foo(new Location(1, 73), "VideoCallAdministration_.auth(null, null, null, null, null, null)"),
    76: new Foo(new Location(1, 76), "}")]

  /**
   * The labels, in the order the page prints them.
   */
  public static final MessageKey titleKey = new MessageKey("videocall.admin.title")
  public static final MessageKey disableVideoCallKey = new MessageKey("videocall.admin.disableVideoCall")
  public static final MessageKey weemoKeyKey = new MessageKey("videocall.admin.weemoKey")
  public static final MessageKey authIdKey = new MessageKey("videocall.admin.authId")
  public static final MessageKey authSecretKey = new MessageKey("videocall.admin.authSecret")
  public static final MessageKey passphraseKey = new MessageKey("videocall.admin.customerCertificatePassphrase")
  public static final MessageKey p12CertKey = new MessageKey("videocall.admin.p12Cert")
  public static final MessageKey pemCertKey = new MessageKey("videocall.admin.pemCert")
  public static final MessageKey tokenKeyKey = new MessageKey("videocall.admin.tokenKey")
  public static final MessageKey permissionsKey = new MessageKey("videocall.admin.videoCallPermissions")
  public static final MessageKey saveKey = new MessageKey("videocall.admin.save")
  public static final MessageKey authKey = new MessageKey("videocall.admin.auth")
  public static final MessageKey groupPickerKey = new MessageKey("videocall.admin.groupPicker")
  public static final MessageKey userPickerKey = new MessageKey("videocall.admin.userPicker")
  public static final MessageKey searchKey = new MessageKey("videocall.admin.search")
}
