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
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.welvelix.portlet.videocall.VideoCallService;
import org.welvelix.portlet.videocall.VideoCallSettings;

/** Serves the three portlets through the embedded portlet container and asks for them as a signed-in user. */
public class VideoCallPortletsTest
{

  private static Server server;

  private static HttpClient client;

  @BeforeClass
  public static void start() throws Exception
  {
    System.setProperty("welvelix.videocall.dir", Files.createTempDirectory("videocall").toString());
    server = new Server(0);
    server.addBean(new HashLoginService("welvelix", VideoCallPortletsTest.class.getResource("/realm.properties").toString()));
    WebAppContext webApp = new WebAppContext("src/main/webapp", "/videocall");
    webApp.setParentLoaderPriority(true);
    server.setHandler(webApp);
    server.start();
    client = new HttpClient();
    client.start();
  }

  @AfterClass
  public static void stop() throws Exception
  {
    client.stop();
    server.stop();
  }

  static ContentResponse get(String user, String portletAndQuery) throws Exception
  {
    int port = ((ServerConnector)server.getConnectors()[0]).getLocalPort();
    return client.newRequest("http://localhost:" + port + "/videocall/embed/" + portletAndQuery)
                 .header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":password").getBytes()))
                 .send();
  }

  private static void store(String key, String value)
  {
    VideoCallSettings.store(Collections.singletonMap(key, value));
  }

  @Test
  public void videoCallViewShowsTheSavedKeyAndTheUsersValues() throws Exception
  {
    store("weemoKey", "key-1");
    String page = get("john", "VideoCallPortlet").getContentAsString();
    assertTrue(page.contains("data-username=\"john\""));
    assertTrue(page.contains("data-weemo-key=\"key-1\""));
    assertTrue(page.contains("call-label=\"Call\""));
    assertTrue(page.contains("var videoCallMessages = {"));
  }

  @Test
  public void bundleResourceAnswersTheLabelsOfTheTarget() throws Exception
  {
    String resource = "VideoCallPortlet?javax.portlet.id=0&javax.portlet.phase=resource&juzu.op=BundleService.getBundle&target=";
    assertEquals("{\"popup.number.day\":\"day\",\"popup.number.days\":\"days\"}",
                 get("john", resource + "popup.number").getContentAsString());
    assertEquals("{}", get("john", resource + "unknown").getContentAsString());
  }

  @Test
  public void emptyPermissionsAllowEveryoneElseOnlyTheListedUsersAndMembers()
  {
    assertTrue(VideoCallService.isAllowed("", "james", Arrays.asList("member:/platform/users")));
    assertTrue(VideoCallService.isAllowed("mary,manager:/spaces/marketing", "mary", Collections.<String>emptyList()));
    assertTrue(VideoCallService.isAllowed("manager:/spaces/marketing", "john", Arrays.asList("manager:/spaces/marketing")));
    assertTrue(VideoCallService.isAllowed("*:/spaces/marketing", "mary", Arrays.asList("member:/spaces/marketing")));
    assertFalse(VideoCallService.isAllowed("manager:/spaces/marketing", "mary", Arrays.asList("member:/spaces/marketing")));
  }

  @Test
  public void cloudValuesFollowTheStoredTrial() throws Exception
  {
    Map<String, String> trial = new HashMap<String, String>();
    trial.put("isCloudRunning", "true");
    trial.put("videoCallPermissions", "mary");
    VideoCallSettings.store(trial);
    try
    {
      String page = get("john", "VideoCallPortlet").getContentAsString();
      assertTrue(page.contains("data-weemo-turnoff-user=\"true\""));
      assertTrue(page.contains("data-trialstatus=\"none\""));
      store("trialStart", String.valueOf(System.currentTimeMillis() - 40L * 24 * 3600 * 1000));
      page = get("john", "VideoCallPortlet").getContentAsString();
      assertTrue(page.contains("data-trialstatus=\"expired\""));
      assertTrue(page.contains("data-remainday=\"0\""));
      assertTrue(page.contains("data-addonstatus=\"unpaid\""));
    }
    finally
    {
      trial.put("isCloudRunning", "false");
      trial.put("videoCallPermissions", "");
      VideoCallSettings.store(trial);
    }
  }

  @Test
  public void popupShowsTheCallAndTheCalleesFullName() throws Exception
  {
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
    page = get("john", "VideoCallPopupApplicationPortlet;callee=nobody").getContentAsString();
    assertTrue(page.contains("data-call-mode=\"one\""));
    assertTrue(page.contains("data-callee-full-name=\"nobody\""));
    assertFalse(page.contains("<img"));
  }
}
