/*
 * Portlet entry point that has the Juzu bridge run the application named after this package,
 * org.welvelix.portlet.administration.
 */
package org.welvelix.portlet.administration;

import javax.portlet.PortletConfig;

import juzu.bridge.portlet.JuzuPortlet;

public class VideoCallAdministrationPortlet extends JuzuPortlet  {

  @Override
  protected String getApplicationName(PortletConfig config) {
   return "org.welvelix.portlet.administration";
  }
}
