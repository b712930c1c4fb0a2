/*
 * Renders the video call view for the signed-in user. VideoCallService supplies the values derived
 * from the settings, the user's memberships and the request's server name. The label bundle for
 * the user's locale is then added as a script assignment that the client reads.
 */
package org.welvelix.portlet.videocall;

import java.util.Map;

import javax.inject.Inject;

import juzu.Path;
import juzu.Response;
import juzu.View;
import juzu.impl.request.Request;
import juzu.request.ApplicationContext;
import juzu.request.SecurityContext;
import juzu.request.UserContext;
import juzu.template.Template;

/** The video call view: the signed-in user's call settings and the labels the client uses. */
public class VideoCallApplication
{

  @Inject
  @Path("index.gtmpl")
  Template index;

  @View
  public Response.Content index(ApplicationContext applicationContext, SecurityContext securityContext, UserContext userContext)
  {
    // The server name only matters in cloud mode, where it selects the tenant.
    Map<String, Object> values = VideoCallService.getViewValues(securityContext.getRemoteUser(),
                                                                Request.getCurrent().getHttpContext().getServerName());
    // An empty target keeps every key of the bundle.
    values.put("messages", "var videoCallMessages = "
        + BundleService.toJSON("", applicationContext.resolveBundle(userContext.getLocale())) + ";");
    return index.with(values).ok();
  }
}
