/*
 * Holds one HTML page for the video-call portlet, cut into string constants at each point where a
 * value is inserted, together with a table of the inserted expressions and the message keys for
 * the localised labels. Most fragments end by opening an attribute value or element body, and the
 * next fragment starts by closing it, so the pieces only form valid markup when emitted in
 * declaration order with one value between each pair. The markup has four parts: a hidden status
 * div whose data attributes carry the user and configuration values, a hidden interceptor div
 * carrying label attributes, and four hidden modal dialogs (install, permission,
 * receiving-permission and trial).
 */
package org.welvelix.portlet.videocall.templates

import juzu.impl.common.Location
import juzu.impl.template.spi.juzu.dialect.gtmpl.Foo
import juzu.impl.template.spi.juzu.dialect.gtmpl.MessageKey

/**
 * Portlet Template Class
 */
public class Cindex {
/**
 * Opens a script element; the script body is whatever is emitted between this fragment and
 * weemoStatusStart, which begins by closing the element.
 */
public static final String weemoScriptOpen = """<script type=\"text/javascript\">
    """

/**
 * Starts the hidden weemo-status div and leaves data-username open; the TABLE entry for "user"
 * (key 5) fits this slot.
 */
public static final String weemoStatusStart = """
</script>
<div id=\"weemo-status\"
  data-username=\""""

/**
 * Each attribute fragment from here down to isCloudRunningAttr follows the same pattern: a leading
 * quote closes the previous value and a trailing quote opens the next one. TABLE keys 7 to 25 name
 * the values in the same order, for example "videoCallVersion" for videoCallVersion and "weemoKey"
 * for data-weemo-key.
 */
public static final String videoCallVersionAttr = """\" 
  videoCallVersion=\""""

public static final String weemoKeyAttr = """\"
  data-weemo-key=\""""

public static final String tokenKeyAttr = """\"
  data-token-key=\""""

public static final String weemoTurnOffAttr = """\"
  data-weemo-turnoff=\""""

public static final String weemoTurnOffUserAttr = """\"
  data-weemo-turnoff-user=\""""

public static final String weemoTurnOffGroupAttr = """\"
  data-weemo-turnoff-group=\""""

/**
 * The call-label and make-call-label values are the texts of callMessageKey and
 * makeCallMessageKey, not TABLE entries, which fits the gap at key 19 between 17 and 21.
 */
public static final String callLabelAttr = """\"
  call-label=\""""

public static final String makeCallLabelAttr = """\"
  make-call-label=\""""

public static final String cometdUserTokenAttr = """\"
  cometd-user-token=\""""

public static final String cometdContextNameAttr = """\"
  cometd-context-name=\""""

public static final String isCloudRunningAttr = """\"
  is-cloud-running=\""""

/**
 * Closes is-cloud-running and leaves the tag open for optional attributes. TABLE key 27 holds " if
 * (isCloudRunning) {" and key 41 holds " } ", so the trial attributes between this spacer and
 * templateSpacerB line up with the entries inside that conditional.
 */
public static final String templateSpacerA = """\"
  """

/**
 * Unlike the other attribute fragments, this one starts without a closing quote, because
 * templateSpacerA has already closed the previous value.
 */
public static final String trialStatusAttr = """
    data-trialstatus=\""""

public static final String trialDayAttr = """\"
    data-trialday=\""""

public static final String remainDayAttr = """\"
    data-remainday=\""""

public static final String tenantNameAttr = """\"
    data-tenantname=\""""

/**
 * The value for data-userkey is the "encodedKey" entry (key 37), not a field named after the
 * attribute.
 */
public static final String userKeyAttr = """\"
    data-userkey=\""""

public static final String addonStatusAttr = """\"
    data-addonstatus=\""""

/**
 * Closes data-addonstatus, the last value inside the conditional block (key 39 "addonstatus").
 */
public static final String templateSpacerB = """\"
  """

/**
 * Finishes the status div with display:none, so it only carries data and is never shown. It then
 * opens the weemo-interceptor div, whose permissions-title value comes from permissionsTitleKey.
 */
public static final String weemoInterceptorStart = """
  style=\"display: none;\">
</div>

<div id=\"weemo-interceptor\" style=\"display:none;\" permissions-title=\""""

public static final String permissionsMessageAttr = """\" permissions-message=\""""

public static final String permissionsOkButtonAttr = """\"
permissions-okButton=\""""

/**
 * The installKey-title, message, learnMoreButton and cancelButton attributes take the texts of the
 * first installKey message keys in that order.
 */
public static final String installKeyTitleAttr = """\" installKey-title=\""""

public static final String installKeyMessageAttr = """\"
installKey-message=\""""

public static final String installKeyLearnMoreAttr = """\" 
installKey-learnMoreButton=\""""

public static final String installKeyCancelAttr = """\"
installKey-cancelButton=\""""

/**
 * Closes the interceptor div and opens the hidden install-interceptor modal, ending inside the
 * close button's title attribute, which installerCloseKey fills.
 */
public static final String installInterceptorModal = """\">
</div>


<!--Install Interceptor Modal -->
<div id=\"install-interceptor\" class=\"uiPopup modal\" tabindex=\"-1\" role=\"dialog\" aria-labelledby=\"myModalLabel\" aria-hidden=\"true\" style=\"display: none;\">
  <div class=\"modal-dialog modal-vertical-centered\">
    <div class=\"modal-content\">
		<div class=\"popupHeader clearfix modal-header\">
			<button type=\"button\" class=\"uiIconClose pull-right close\" data-dismiss=\"modal\" aria-hidden=\"true\" rel=\"tooltip\" data-placement=\"bottom\" title=\""""

public static final String permissionInterceptorTitleAttr = """\" ></button>
			<span id=\"groupModalTitle\" class=\"PopupTitle popupTitle modal-title\" style=\"cursor: auto;\">"""

/**
 * Opens the modal body span after the title; the install message text, a warning icon and a space
 * come first.
 */
public static final String permissionInterceptorBody = """</span>
		</div>

		<div class=\"PopupContent popupContent modal-body\">    
			<i class=\"uiVideoCallIconWarning\"></i><span> """

/**
 * The primary button opens an external page in a new window instead of dismissing the modal. Its
 * label and the following dismiss button's label come from installKeyLearnMoreKey2 and
 * installKeyCancelKey2.
 */
public static final String permissionInterceptorBuyButton = """</span>
			<div class=\"uiAction uiActionBorder\">
				<button type=\"button\" class=\"btn btn-primary\" onclick=\"window.open('http://www.vendor.example/addons/video-calls')\">"""

public static final String permissionInterceptorCloseButton = """</button>
				<button type=\"button\" class=\"btn\" data-dismiss=\"modal\">"""

/**
 * Ends the install modal and starts the permission-interceptor modal, which is built the same way
 * but has a single dismiss button.
 */
public static final String permissionInterceptorFooter = """</button>
			</div>
		</div>
    </div><!-- /.modal-content -->
  </div><!-- /.modal-dialog -->
</div>

<!--Permission Interceptor Modal -->
<div id=\"permission-interceptor\" class=\"uiPopup modal\" tabindex=\"-1\" role=\"dialog\" aria-labelledby=\"myModalLabel\" aria-hidden=\"true\" style=\"display: none;\">
  <div class=\"modal-dialog\">
    <div class=\"modal-content\">
		<div class=\"popupHeader clearfix modal-header\">
			<button type=\"button\" class=\"uiIconClose pull-right close\" data-dismiss=\"modal\" aria-hidden=\"true\" rel=\"tooltip\" data-placement=\"bottom\" title=\""""

public static final String permissionInterceptorTitleHead = """\" ></button>
			<span id=\"groupModalTitle\" class=\"PopupTitle popupTitle modal-title\" style=\"cursor: auto;\">"""

public static final String receiveInterceptorBody = """</span>
		</div>

		<div class=\"PopupContent popupContent modal-body\">    
			<i class=\"uiVideoCallIconWarning\"></i><span> """

public static final String receiveInterceptorOkButton = """</span>
			<div class=\"uiAction uiActionBorder\">
				<button type=\"button\" class=\"btn\" data-dismiss=\"modal\">"""

/**
 * After the permission modal, opens a div whose data-message attribute holds the receiving-user
 * permission text. The same text is also written into the visible message span, through a second
 * key constant.
 */
public static final String receiveInterceptorFooter = """</button>
			</div>
		</div>
    </div><!-- /.modal-content -->
  </div><!-- /.modal-dialog -->
</div>


<!--Receiving Permission Interceptor Modal -->
<div data-message=\""""

/**
 * The receiving modal is identified by its id, which the data-message attribute above sits on,
 * because the attribute value had to be inserted before the rest of the tag.
 */
public static final String receiveInterceptorHeader = """\" id=\"receive-permission-interceptor\" class=\"uiPopup modal\" tabindex=\"-1\" role=\"dialog\" aria-labelledby=\"myModalLabel\" aria-hidden=\"true\" style=\"display: none;\">
    <div class=\"modal-dialog\">
        <div class=\"modal-content\">
            <div class=\"popupHeader clearfix modal-header\">
                <button type=\"button\" class=\"uiIconClose pull-right close\" data-dismiss=\"modal\" aria-hidden=\"true\" rel=\"tooltip\" data-placement=\"bottom\" title=\""""

public static final String receiveInterceptorTitleHead = """\"></button>
                <span id=\"groupModalTitle\" class=\"PopupTitle popupTitle modal-title\" style=\"cursor: auto;\">"""

public static final String receiveInterceptorMessageBody = """</span>
            </div>

            <div class=\"PopupContent popupContent modal-body\">
                <i class=\"uiVideoCallIconWarning\"></i>
                <span id=\"receive-permission-interceptor-message\">"""

public static final String receiveInterceptorActionButton = """</span>
                <div class=\"uiAction uiActionBorder\">
                    <button type=\"button\" class=\"btn\" data-dismiss=\"modal\">"""

/**
 * Besides closing the receiving modal, this fragment holds a fixed style block for the error icon
 * used in the expired-trial block. It then opens the trial-interceptor modal, which is
 * fixed-positioned, unlike the other modals.
 */
public static final String trialInterceptorFooter = """</button>
                </div>
            </div>
        </div>
        <!-- /.modal-content -->
    </div>
    <!-- /.modal-dialog -->
</div>

<style>
    .uiVideoCallIconError {
        background: url(\"/eXoResources/skin/images/Icons/uiIconColor.png\") no-repeat scroll left top rgba(0, 0, 0, 0);
        width: 16px;
        vertical-align: text-top;
        height: 16px;
        display: inline-block;
    }
</style>

<!-- Trial Interceptor -->
<div id=\"trial-interceptor\" class=\"uiPopup modal\" tabindex=\"-1\" role=\"dialog\" aria-labelledby=\"myModalLabel\" aria-hidden=\"true\" style=\"display: none; position:fixed\">
    <div class=\"modal-dialog modal-vertical-centered\">
        <div class=\"modal-content\">
            <div class=\"popupHeader clearfix modal-header\">
                <button type=\"button\" class=\"uiIconClose pull-right close\" data-dismiss=\"modal\" aria-hidden=\"true\" rel=\"tooltip\" data-placement=\"bottom\" title=\""""

public static final String trialInterceptorTitleHead = """\" ></button>
                <span id=\"groupModalTitle\" class=\"PopupTitle popupTitle modal-title\" style=\"cursor: auto;\">"""

/**
 * Two hidden inputs, singleday and plurialday, carry the singular and plural day words from
 * dayCountKey and daysCountKey. The page can then build a day count label without another request.
 */
public static final String singleDayInput = """</span>
            </div>
            <input type=\"hidden\" id=\"singleday\" name=\"singleday\" value=\""""

public static final String pluralDayInput = """\" />
            <input type=\"hidden\" id=\"plurialday\" name=\"plurialday\" value=\""""

/**
 * The currentUser div is emitted with empty data-username and data-fullname, so no value is
 * inserted there.
 */
public static final String noneStatusBlock = """\" />
            <div class=\"PopupContent popupContent modal-body\">
                <div id=\"currentUser\" data-username=\"\" data-fullname=\"\" style=\"display: none;\"></div>

                <div id=\"noneStatus\" style=\"display: none; margin-left: 10px;\">
                    <i class=\"uiIconInformation uiIconBlue\"></i><span> """

/**
 * The trial modal holds three hidden alternative blocks: noneStatus, activeStatus and
 * expiredStatus. Each has its own message and pair of buttons, and all start with display:none.
 */
public static final String installActionStartVideoCall = """</span>
                    <div class=\"uiAction uiActionBorder\">
                        <button type=\"button\" class=\"btn btn-primary startVideoCall\" data-dismiss=\"modal\">"""

public static final String installCancelActionButton = """</button>
                        <button type=\"button\" class=\"btn\" data-dismiss=\"modal\">"""

public static final String activeStatusBlock = """</button>
                    </div>
                </div>

                <div id=\"activeStatus\" style=\"display: none; margin-left: 10px;\">
                    <i class=\"uiVideoCallIconWarning\"></i><span> """

/**
 * In the active-trial block the primary button opens a relative buy page and dismisses the modal.
 * The second button carries the startVideoCall class, so the call can still go ahead.
 */
public static final String activeBuyActionBlock = """</span>
                    <div class=\"uiAction uiActionBorder\">
                        <button type=\"button\" class=\"btn btn-primary\" data-dismiss=\"modal\" onclick=\"window.open('/buy')\">"""

public static final String activeStartVideoCallButton = """</button>
                        <button type=\"button\" class=\"btn startVideoCall\" data-dismiss=\"modal\">"""

public static final String expiredStatusBlock = """</button>
                    </div>
                </div>

                <div id=\"expiredStatus\" style=\"display: none; margin-left: 10px;\">
                    <i class=\"uiVideoCallIconError\"></i><span> """

/**
 * The expired block repeats the buy button but offers only a plain dismiss button as its second
 * action, with no startVideoCall class.
 */
public static final String expiredBuyActionBlock = """</span>
                    <div class=\"uiAction uiActionBorder\">
                        <button type=\"button\" class=\"btn btn-primary\" data-dismiss=\"modal\" onclick=\"window.open('/buy')\">"""

public static final String expiredCancelButton = """</button>
                        <button type=\"button\" class=\"btn\" data-dismiss=\"modal\">"""

/**
 * Closes the trial modal and the whole page; nothing follows this fragment.
 */
public static final String trialInterceptorClose = """</button>
                    </div>
                </div>

            </div>

        </div><!-- /.modal-content -->
    </div><!-- /.modal-dialog -->
</div>
"""
  /**
   * Maps odd integer keys from 3 to 41 to a two-number Location and the source text of an inserted
   * value or control statement. Every key is odd, and key 19 is absent. Most entries name a
   * variable such as "trialDay", but key 27 opens an if block and key 41 closes it, so not every
   * entry produces output. Lookups use the integer key, so the insertion-point numbering must stay
   * in step with these entries.
   */
  public static final Map<Integer, Foo> TABLE = [
    33: new Foo(new Location(21,20),"remainDay"),
    3: new Foo(new Location(5,2),"messages"),
    35: new Foo(new Location(22,21),"tenantName"),
    5: new Foo(new Location(18,5),"user"),
    37: new Foo(new Location(19,22),"encodedKey"),
    7: new Foo(new Location(21,6),"videoCallVersion"),
    39: new Foo(new Location(23,23),"addonstatus"),
    9: new Foo(new Location(19,7),"weemoKey"),
    41: new Foo(new Location(3,24)," } "),
    11: new Foo(new Location(19,8),"tokenKey"),
    13: new Foo(new Location(23,9),"turnOffVideoCall"),
    15: new Foo(new Location(28,10),"turnOffVideoCallForUser"),
    17: new Foo(new Location(29,11),"turnOffVideoGroupCallForUser"),
    21: new Foo(new Location(22,14),"cometdUserToken"),
    23: new Foo(new Location(24,15),"cometdContextName"),
    25: new Foo(new Location(21,16),"isCloudRunning"),
    27: new Foo(new Location(3,17)," if (isCloudRunning) {"),
    29: new Foo(new Location(23,18),"trialStatus"),
    31: new Foo(new Location(20,19),"trialDay")
  ]

  /**
   * The MessageKey constants are declared in the same order as the label slots they fit, starting
   * with call-label and make-call-label.
   */
  public static final MessageKey callMessageKey = new MessageKey("welvelix.videocall.Call")

  public static final MessageKey makeCallMessageKey = new MessageKey("welvelix.videocall.makeCall")

  public static final MessageKey permissionsTitleKey = new MessageKey("welvelix.videocall.permissions.title")

  public static final MessageKey permissionsMessageKey = new MessageKey("welvelix.videocall.permissions.message")

  public static final MessageKey permissionsOkButtonKey = new MessageKey("welvelix.videocall.permissions.okButton")

  public static final MessageKey installKeyTitleKey = new MessageKey("welvelix.videocall.installKey.title")

  public static final MessageKey installKeyMessageKey = new MessageKey("welvelix.videocall.installKey.message")

  public static final MessageKey installKeyLearnMoreKey = new MessageKey("welvelix.videocall.installKey.learnMoreButton")

  public static final MessageKey installKeyCancelKey = new MessageKey("welvelix.videocall.installKey.cancelButton")

  public static final MessageKey installerCloseKey = new MessageKey("welvelix.videocall.installer.close")

  /**
   * Same key string as installKeyTitleKey; this one fits the install modal's title span rather
   * than the interceptor attribute.
   */
  public static final MessageKey installKeyTitleKey2 = new MessageKey("welvelix.videocall.installKey.title")

  public static final MessageKey installKeyMessageKey2 = new MessageKey("welvelix.videocall.installKey.message")

  public static final MessageKey installKeyLearnMoreKey2 = new MessageKey("welvelix.videocall.installKey.learnMoreButton")

  public static final MessageKey installKeyCancelKey2 = new MessageKey("welvelix.videocall.installKey.cancelButton")

  public static final MessageKey installerCloseKey2 = new MessageKey("welvelix.videocall.installer.close")

  /**
   * From here to permissionsOkButtonKey2, the keys fit the permission modal's title, body and
   * button.
   */
  public static final MessageKey permissionsTitleKey2 = new MessageKey("welvelix.videocall.permissions.title")

  public static final MessageKey permissionsMessageKey2 = new MessageKey("welvelix.videocall.permissions.message")

  public static final MessageKey permissionsOkButtonKey2 = new MessageKey("welvelix.videocall.permissions.okButton")

  /**
   * Fits the data-message attribute on the receiving modal; receivingUserPermissionsMessageKey2
   * repeats the same key for the visible message span.
   */
  public static final MessageKey receivingUserPermissionsMessageKey = new MessageKey("welvelix.videocall.permissions.message.receiving.user")

  public static final MessageKey installerCloseKey3 = new MessageKey("welvelix.videocall.installer.close")

  public static final MessageKey permissionsTitleKey3 = new MessageKey("welvelix.videocall.permissions.title")

  public static final MessageKey receivingUserPermissionsMessageKey2 = new MessageKey("welvelix.videocall.permissions.message.receiving.user")

  public static final MessageKey permissionsOkButtonKey3 = new MessageKey("welvelix.videocall.permissions.okButton")

  public static final MessageKey installerCloseKey4 = new MessageKey("welvelix.videocall.installer.close")

  /**
   * The keys from here down label the trial modal in slot order: title, day words, the none-status
   * message and buttons, then the active and expired blocks.
   */
  public static final MessageKey trialPopupTitleKey = new MessageKey("popup.trial.title")

  /**
   * Fills the singleday hidden input; daysCountKey fills plurialday.
   */
  public static final MessageKey dayCountKey = new MessageKey("popup.number.day")

  public static final MessageKey daysCountKey = new MessageKey("popup.number.days")

  public static final MessageKey startTrialMessageKey = new MessageKey("popup.starttrial.msg")

  public static final MessageKey startTrialButtonKey = new MessageKey("popup.starttrial.button")

  /**
   * Same cancel text as the install modal, reused as the second button label in the none-status
   * block.
   */
  public static final MessageKey installKeyCancelKey3 = new MessageKey("welvelix.videocall.installKey.cancelButton")

  public static final MessageKey trialStatusMessageKey = new MessageKey("popup.trial.status.msg")

  public static final MessageKey buyButtonKey = new MessageKey("popup.buy.button")

  public static final MessageKey continueButtonKey = new MessageKey("popup.continue.button")

  public static final MessageKey trialExpiredMessageKey = new MessageKey("popup.trial.expired.msg")

  public static final MessageKey buyButtonKey2 = new MessageKey("popup.buy.button")

  /**
   * Labels the expired block's dismiss button, the last slot before trialInterceptorClose.
   */
  public static final MessageKey installKeyCancelKey4 = new MessageKey("welvelix.videocall.installKey.cancelButton")

}
