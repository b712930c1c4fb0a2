/**
 * Makes VideoCallPopupApplication the default controller of this Juzu application.
 */
@juzu.Application(defaultController = org.welvelix.portlet.videocallpopup.VideoCallPopupApplication.class)
package org.welvelix.portlet.videocallpopup;
