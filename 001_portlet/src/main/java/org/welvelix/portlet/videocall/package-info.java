/**
 * Makes VideoCallApplication the default controller of this Juzu application.
 */
@juzu.Application(defaultController = org.welvelix.portlet.videocall.VideoCallApplication.class)
package org.welvelix.portlet.videocall;
