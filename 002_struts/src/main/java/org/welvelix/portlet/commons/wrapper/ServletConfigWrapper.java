/*
 * Implements ServletConfig by passing each of its four calls straight on to the config given at
 * construction, adding no behaviour of its own.
 */
package org.welvelix.portlet.commons.wrapper;

import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * A servlet config that hands every call on to the config it wraps.
 */
public class ServletConfigWrapper implements ServletConfig {

  /**
   * Never checked for null: a null config fails on the first call.
   */
  private ServletConfig config_;

  public ServletConfigWrapper(ServletConfig config) {
    config_ = config;
  }

  public String getServletName() {
    return config_.getServletName();
  }

  public ServletContext getServletContext() {
    return config_.getServletContext();
  }

  public String getInitParameter(String name) {
    return config_.getInitParameter(name);
  }

  public Enumeration getInitParameterNames() {
    return config_.getInitParameterNames();
  }
}
