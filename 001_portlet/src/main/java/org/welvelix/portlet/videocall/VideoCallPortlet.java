/*
 * Portlet entry point that has the Juzu bridge run the application named
 * org.welvelix.portlet.videocall.
 */
package org.welvelix.portlet.videocall;

import javax.portlet.PortletConfig;

import juzu.bridge.portlet.JuzuPortlet;

public class VideoCallPortlet extends JuzuPortlet  {

  @Override
  protected String getApplicationName(PortletConfig config) {
   return "org.welvelix.portlet.videocall";
  }
}
