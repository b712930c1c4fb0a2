/*
 * Runs the web app in an embedded Jetty with a basic-auth realm, alongside the TLS authentication
 * server from the stubs, and checks the three portlets over HTTP. start points the settings folder
 * at a fresh temporary directory and the auth URL at that server's port before any request is
 * made. All tests therefore share one settings file, and tests that switch on cloud mode or
 * permissions restore them in finally. post renders the administration page, then sends a
 * multipart action and expects a redirect.
 */
package org.welvelix.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.client.api.Request;
import org.eclipse.jetty.client.util.BytesContentProvider;
import org.eclipse.jetty.client.util.MultiPartContentProvider;
import org.eclipse.jetty.client.util.StringContentProvider;
import org.eclipse.jetty.http.HttpMethod;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.welvelix.portlet.videocall.VideoCallService;
import org.welvelix.portlet.videocall.VideoCallSettings;
import org.welvelix.stubs.AuthServer;

import com.sun.net.httpserver.HttpsServer;

/** Serves the three portlets through the embedded portlet container and asks for them as a signed-in user. */
public class VideoCallPortletsTest
{

  /**
   * Created on port 0. request reads the port actually chosen from its first connector.
   */
  private static Server server;

  private static HttpClient client;

  private static HttpsServer authServer;

  @BeforeClass
  public static void start() throws Exception
  {
    // VideoCallSettings reads this property on every call, so the web app and the direct store
    // calls below use the same folder.
    System.setProperty("welvelix.videocall.dir", Files.createTempDirectory("videocall").toString());
    server = new Server(0);
    // Users come from realm.properties and sign in with the basic-auth header that request builds.
    server.addBean(new HashLoginService("welvelix", VideoCallPortletsTest.class.getResource("/realm.properties").toString()));
    // The web app is served straight from the source folder under the /videocall context.
    WebAppContext webApp = new WebAppContext("src/main/webapp", "/videocall");
    // With the parent loader first, the web app uses the classes on the test classpath, the same
    // ones the test calls directly.
    webApp.setParentLoaderPriority(true);
    server.setHandler(webApp);
    server.start();
    // Port 0 leaves the choice of a free port to the server, and getAddress reports the chosen
    // one.
    authServer = AuthServer.start(0);
    // requestToken reads this property on each call, so setting it after the web app starts is
    // enough.
    System.setProperty("welvelix.videocall.auth.url", "https://localhost:" + authServer.getAddress().getPort() + "/auth");
    client = new HttpClient();
    client.start();
  }

  @AfterClass
  public static void stop() throws Exception
  {
    client.stop();
    authServer.stop(0);
    server.stop();
  }

  /** A request of the signed-in user to a portlet. */
  static Request request(String user, String portletAndQuery)
  {
    int port = ((ServerConnector)server.getConnectors()[0]).getLocalPort();
    // Every request signs in with basic auth using the password "password" for the given user.
    // portletAndQuery is the portlet name followed by its query or parameters.
    return client.newRequest("http://localhost:" + port + "/videocall/embed/" + portletAndQuery)
                 .header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":password").getBytes()));
  }

  static ContentResponse get(String user, String portletAndQuery) throws Exception
  {
    return request(user, portletAndQuery).send();
  }

  /** Posts the fields, and the stand-in's certificates when certificates is true, to an administration action. */
  private static void post(String action, boolean certificates, String... fields) throws Exception
  {
    // As in a browser, the page is shown before its form is posted: Juzu starts the application on a render
    administration();
    MultiPartContentProvider form = new MultiPartContentProvider();
    // fields alternate name and value. An odd count makes fields[i + 1] run past the end of the
    // array.
    for (int i = 0; i < fields.length; i += 2)
    {
      form.addFieldPart(fields[i], new StringContentProvider(fields[i + 1]), null);
    }
    if (certificates)
    {
      // The part names match the action's FileItem parameters p12Cert and pemCert.
      for (String[] certificate : new String[][]{{"p12Cert", "customer.p12"}, {"pemCert", "provider.pem"}})
      {
        // The path is relative to the working directory and points at the stubs module's
        // resources.
        byte[] content = Files.readAllBytes(new java.io.File("../stubs/src/main/resources/auth/" + certificate[1]).toPath());
        form.addFilePart(certificate[0], certificate[1], new BytesContentProvider(content), null);
      }
    }
    // Closing the provider ends the multipart body before it is sent.
    form.close();
    // Portlet id 0, the action phase and juzu.op select the controller method to run.
    ContentResponse response = request("root", "VideoCallAdministrationPortlet"
                                       + "?javax.portlet.id=0&javax.portlet.phase=action&juzu.op=VideoCallAdministration." + action)
                                     .method(HttpMethod.POST)
                                     .followRedirects(false)
                                     .content(form)
                                     .send();
    assertEquals(302, response.getStatus());
  }

  private static String administration() throws Exception
  {
    return get("root", "VideoCallAdministrationPortlet").getContentAsString();
  }

  private static void store(String key, String value)
  {
    // Writes one setting directly. The next request sees it because load reads the file each time.
    VideoCallSettings.store(Collections.singletonMap(key, value));
  }

  @Test
  public void videoCallViewShowsTheSavedKeyAndTheUsersValues() throws Exception
  {
    store("weemoKey", "key-1");
    String page = get("john", "VideoCallPortlet").getContentAsString();
    assertTrue(page.contains("data-username=\"john\""));
    assertTrue(page.contains("data-weemo-key=\"key-1\""));
    // The label comes from the resource bundle of the user's locale.
    assertTrue(page.contains("call-label=\"Call\""));
    assertTrue(page.contains("var videoCallMessages = {"));
  }

  @Test
  public void bundleResourceAnswersTheLabelsOfTheTarget() throws Exception
  {
    String resource = "VideoCallPortlet?javax.portlet.id=0&javax.portlet.phase=resource&juzu.op=BundleService.getBundle&target=";
    // The prefix popup.number selects two keys. An unknown prefix yields an empty object.
    assertEquals("{\"popup.number.day\":\"day\",\"popup.number.days\":\"days\"}",
                 get("john", resource + "popup.number").getContentAsString());
    assertEquals("{}", get("john", resource + "unknown").getContentAsString());
  }

  @Test
  public void emptyPermissionsAllowEveryoneElseOnlyTheListedUsersAndMembers()
  {
    assertTrue(VideoCallService.isAllowed("", "james", Arrays.asList("member:/platform/users")));
    // The user's own name in the list is enough, even with no memberships.
    assertTrue(VideoCallService.isAllowed("mary,manager:/spaces/marketing", "mary", Collections.<String>emptyList()));
    assertTrue(VideoCallService.isAllowed("manager:/spaces/marketing", "john", Arrays.asList("manager:/spaces/marketing")));
    // The membership "member:/spaces/marketing" becomes "*:/spaces/marketing" once its type is
    // replaced by *, so it matches.
    assertTrue(VideoCallService.isAllowed("*:/spaces/marketing", "mary", Arrays.asList("member:/spaces/marketing")));
    // A membership of another type in the same group does not match.
    assertFalse(VideoCallService.isAllowed("manager:/spaces/marketing", "mary", Arrays.asList("member:/spaces/marketing")));
  }

  @Test
  public void cloudValuesFollowTheStoredTrial() throws Exception
  {
    Map<String, String> trial = new HashMap<String, String>();
    trial.put("isCloudRunning", "true");
    // Permissions name only mary, so john is not allowed and his turn-off flag becomes true.
    trial.put("videoCallPermissions", "mary");
    VideoCallSettings.store(trial);
    try
    {
      String page = get("john", "VideoCallPortlet").getContentAsString();
      assertTrue(page.contains("data-weemo-turnoff-user=\"true\""));
      // With no trialStart stored, the status is "none".
      assertTrue(page.contains("data-trialstatus=\"none\""));
      // Forty days ago against the default 30-day trial: elapsed is 40, and remainDay is max(0, 30
      // - 40) = 0, so the status is "expired".
      store("trialStart", String.valueOf(System.currentTimeMillis() - 40L * 24 * 3600 * 1000));
      page = get("john", "VideoCallPortlet").getContentAsString();
      assertTrue(page.contains("data-trialstatus=\"expired\""));
      assertTrue(page.contains("data-remainday=\"0\""));
      assertTrue(page.contains("data-addonstatus=\"unpaid\""));
    }
    finally
    {
      // trialStart stays stored, but it is only read while cloud mode is on.
      trial.put("isCloudRunning", "false");
      trial.put("videoCallPermissions", "");
      VideoCallSettings.store(trial);
    }
  }

  @Test
  public void popupShowsTheCallAndTheCalleesFullName() throws Exception
  {
    // Popup parameters travel as ;name=value segments. Full names come from the portal directory.
    String page = get("john", "VideoCallPopupApplicationPortlet;mode=one;callee=mary").getContentAsString();
    assertTrue(page.contains("data-callee-full-name=\"Mary Williams\""));
    assertTrue(page.contains("data-caller-full-name=\"John Smith\""));
    assertTrue(page.contains("<div class=\"inProgress\">Connecting...</div>"));
  }

  @Test
  public void popupModeDecidesTheAvatar() throws Exception
  {
    String page = get("john", "VideoCallPopupApplicationPortlet;mode=host;isSpace=true;spaceOrTeamName=marketing").getContentAsString();
    assertTrue(page.contains("getSpaceAvartar/marketing\" alt=\"marketing\""));
    // Without a mode the popup falls back to "one". A callee the directory doesn't know is shown
    // by name.
    page = get("john", "VideoCallPopupApplicationPortlet;callee=nobody").getContentAsString();
    assertTrue(page.contains("data-call-mode=\"one\""));
    assertTrue(page.contains("data-callee-full-name=\"nobody\""));
    assertFalse(page.contains("<img"));
  }

  @Test
  public void administrationShowsTheSavedSettingsAndThePickers() throws Exception
  {
    store("authId", "id-4");
    String page = administration();
    assertTrue(page.contains("name=\"authId\" value=\"id-4\""));
    // The save form is offered here; the saveCloud test asserts the saveCloud form once cloud mode
    // is on.
    assertTrue(page.contains("juzu.op=VideoCallAdministration.save&"));
    assertTrue(page.contains("data-search-user-url=\"http://"));
    assertTrue(page.contains("<h3>Video call administration</h3>"));
  }

  @Test
  public void saveStoresTheSettingsAndCertificatesAndTheCallViewShowsTheNewKey() throws Exception
  {
    // The empty videoCallPermissions value is not null, so it is stored and clears the permission
    // list.
    post("save", true, "weemoKey", "key-5", "authId", "welvelix-client", "videoCallPermissions", "");
    // The page shows the uploaded file's own name.
    assertTrue(administration().contains("<input type=\"file\" name=\"p12Cert\"/> customer.p12</label>"));
    assertTrue(get("john", "VideoCallPortlet").getContentAsString().contains("data-weemo-key=\"key-5\""));
  }

  @Test
  public void authStoresTheServersTokenAndNoneOnAFailure() throws Exception
  {
    // The token is cleared first, so the value asserted below can only come from this auth.
    store("tokenKey", "");
    post("auth", true, "authId", "welvelix-client", "authSecret", "welvelix-secret", "customerCertificatePassphrase", "customer-pass");
    String token = VideoCallSettings.load().getProperty("tokenKey");
    // The test expects a 36-character token.
    assertEquals(36, token.length());
    assertTrue(administration().contains("<p id=\"authStatus\">ok</p>"));
    // No certificates and no authId are posted, so the stored files and id are used, and the wrong
    // passphrase fails when the keystore loads.
    post("auth", false, "authSecret", "welvelix-secret", "customerCertificatePassphrase", "wrong");
    assertTrue(administration().contains("<p id=\"authStatus\">error: keystore password was incorrect</p>"));
    // With the right passphrase but a wrong secret, the server answers 401.
    post("auth", false, "authSecret", "guessed", "customerCertificatePassphrase", "customer-pass");
    assertTrue(administration().contains("refused the credentials (401)"));
    // Failures never write tokenKey, so the first token survives both of them.
    assertEquals(token, VideoCallSettings.load().getProperty("tokenKey"));
  }

  @Test
  public void saveCloudStoresOnlyTheSwitchAndThePermissions() throws Exception
  {
    store("isCloudRunning", "true");
    try
    {
      // Once cloud mode is on, the page offers the saveCloud form.
      assertTrue(administration().contains("juzu.op=VideoCallAdministration.saveCloud&"));
      store("weemoKey", "key-7");
      // saveCloud has no weemoKey parameter, so the posted "other" is ignored and key-7 stays.
      post("saveCloud", false, "disableVideoCall", "true", "videoCallPermissions", "mary", "weemoKey", "other");
      assertEquals("true", VideoCallSettings.load().getProperty("disableVideoCall"));
      assertEquals("mary", VideoCallSettings.load().getProperty("videoCallPermissions"));
      assertEquals("key-7", VideoCallSettings.load().getProperty("weemoKey"));
    }
    finally
    {
      Map<String, String> reset = new HashMap<String, String>();
      reset.put("isCloudRunning", "false");
      reset.put("disableVideoCall", "false");
      reset.put("videoCallPermissions", "");
      VideoCallSettings.store(reset);
    }
  }

  @Test
  public void pickersAnswerGroupsUsersAndSearches() throws Exception
  {
    String resource = "VideoCallAdministrationPortlet?javax.portlet.id=0&javax.portlet.phase=resource&juzu.op=VideoCallAdministration.";
    // Lists the child groups of /platform and the membership types, including *.
    assertEquals("{\"groups\":[\"/platform/administrators\",\"/platform/users\",\"/platform/web-contributors\"],"
                 + "\"membershipTypes\":[\"*\",\"manager\",\"member\"]}",
                 get("root", resource + "openGroupPermission&groupId=/platform").getContentAsString());
    assertTrue(get("root", resource + "openUserPermission").getContentAsString().contains("\"userName\":\"james\""));
    String found = get("root", resource + "searchUserPermission&keyword=ILLI&filter=lastName").getContentAsString();
    assertTrue(found.contains("\"userName\":\"mary\"") && !found.contains("john"));
    // "smith" is searched in firstName only, so nobody matches.
    assertEquals("{\"users\":[]}", get("root", resource + "searchUserPermission&keyword=smith&filter=firstName").getContentAsString());
  }
}
