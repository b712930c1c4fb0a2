/**
 * Makes VideoCallAdministration the default controller of this Juzu application.
 */
@juzu.Application(defaultController = org.welvelix.portlet.administration.VideoCallAdministration.class)
package org.welvelix.portlet.administration;
