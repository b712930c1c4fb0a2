/*
 * Starts an embedded Jetty on a free port serving the example web app under /app. It then checks
 * over plain HTTP that a .do request through the Struts action servlet reaches its page, and that
 * an unmapped action fails with a server error.
 */
package org.welvelix.portlet.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Serves the example web app and sends requests through ExoActionServlet. */
public class ExoActionServletTest {

  private static Server server;

  @BeforeClass
  public static void start() throws Exception {
    server = new Server(0);
    server.setHandler(new WebAppContext("src/example/webapp", "/app"));
    server.start();
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
  }

  private HttpURLConnection get(String path) throws Exception {
    // The server was created on port 0, so the chosen port is read back from its first connector.
    int port = ((ServerConnector)server.getConnectors()[0]).getLocalPort();
    return (HttpURLConnection)new URL("http://localhost:" + port + "/app" + path).openConnection();
  }

  private String text(InputStream stream) throws Exception {
    try (InputStream in = stream) {
      // The "\\A" delimiter makes next() return the whole stream as one token.
      return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
  }

  @Test
  public void actionForwardsToItsPage() throws Exception {
    HttpURLConnection c = get("/hello.do");
    assertEquals(200, c.getResponseCode());
    assertTrue(text(c.getInputStream()).contains("Hello from the Struts bridge"));
  }

  @Test
  public void unknownActionIsRefusedByStruts() throws Exception {
    HttpURLConnection c = get("/nothing.do");
    assertEquals(500, c.getResponseCode());
    // For a 500 answer getInputStream throws, so the body is read from getErrorStream.
    assertTrue(text(c.getErrorStream()).contains("No action config found"));
  }
}
