/*
 * Connects the portlet container to the Juzu application named in its package.
 */
package org.welvelix.portlet.videocallpopup;

import javax.portlet.PortletConfig;

import juzu.bridge.portlet.JuzuPortlet;

public class VideoCallPopupApplicationPortlet extends JuzuPortlet
{
   protected String getApplicationName(PortletConfig config)
   {
      // Matches this class's own package name.
      return "org.welvelix.portlet.videocallpopup";
   }
}
