/*
 * Extends the Struts action servlet so startup receives a ServletConfigWrapper instead of the
 * container's raw config, and each request's path details are logged at debug level before normal
 * Struts processing runs.
 */
package org.welvelix.portlet.struts;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.welvelix.portlet.commons.wrapper.ServletConfigWrapper;

public class ExoActionServlet extends ActionServlet {

  private static Log log = LogFactory.getLog(ExoActionServlet.class);

  /**
   * The wrapper is passed into super.init, so Struts initialization reads its config through it.
   */
  public void init(ServletConfig config) throws ServletException {
    log.debug("init. Wrap a servlet config");
    super.init(new ServletConfigWrapper(config));
  }

  /**
   * Logging runs before super.process; a null path info or query string prints as "null".
   */
  protected void process(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    log.debug("------------ begin ExoActionServlet request info --------------");
    log.debug("request.getPathInfo() " + request.getPathInfo());
    log.debug("request.getServletPath() " + request.getServletPath());
    log.debug("request.getQueryString() " + request.getQueryString());
    log.debug("request.getContextPath() " + request.getContextPath());
    log.debug("------------ end ExoActionServlet request info --------------");
    super.process(request, response);
  }
}
