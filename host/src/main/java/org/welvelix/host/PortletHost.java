package org.welvelix.host;

import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.welvelix.stubs.AuthServer;

/**
 * Starts Jetty on the port named by the "port" system property (8080 by default) with one web app
 * per argument "contextPath=directory". Each web app's EmbedServlet deploys its own portlets, which
 * are then served at contextPath/embed/PortletName. Web apps that ask for sign-in get the users of
 * the stand-in realm.properties. The video provider's stand-in authentication server listens on
 * the port of the "authPort" system property (8443 by default).
 */
public class PortletHost
{

  public static Server start(int port, String... webApps) throws Exception
  {
    Server server = new Server(port);
    server.addBean(new HashLoginService("welvelix", PortletHost.class.getResource("/realm.properties").toString()));
    HandlerCollection handlers = new HandlerCollection();
    for (String webApp : webApps)
    {
      String[] pathAndDirectory = webApp.split("=", 2);
      WebAppContext context = new WebAppContext(pathAndDirectory[1], pathAndDirectory[0]);
      context.setParentLoaderPriority(true);
      handlers.addHandler(context);
    }
    server.setHandler(handlers);
    server.start();
    return server;
  }

  public static void main(String[] args) throws Exception
  {
    AuthServer.start(Integer.getInteger("authPort", 8443));
    start(Integer.getInteger("port", 8080), args).join();
  }
}
