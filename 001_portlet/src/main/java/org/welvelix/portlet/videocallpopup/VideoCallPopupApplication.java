package org.welvelix.portlet.videocallpopup;

import java.util.Map;

import javax.inject.Inject;

import juzu.Path;
import juzu.Response;
import juzu.View;
import juzu.impl.request.Request;
import juzu.request.RequestParameter;
import juzu.request.SecurityContext;
import juzu.template.Template;

import org.welvelix.portlet.videocall.VideoCallService;
import org.welvelix.portlet.videocall.VideoCallSettings;
import org.welvelix.stubs.PortalDirectory;

/**
 * The call popup: the call's mode (one, one_callee, host or attendee), callee, caller and space or
 * team, taken from the request's parameters, with the user's call settings.
 */
public class VideoCallPopupApplication
{

  @Inject
  @Path("index.gtmpl")
  Template index;

  @View
  public Response.Content index(SecurityContext securityContext)
  {
    String user = securityContext.getRemoteUser();
    Map<String, RequestParameter> parameters = Request.getCurrent().getParameterArguments();
    Map<String, Object> values = VideoCallService.getCallValues(user, VideoCallSettings.load());
    values.put("mode", parameter(parameters, "mode", "one"));
    String callee = parameter(parameters, "callee", "");
    values.put("callee", callee);
    values.put("calleeFullName", getFullName(callee));
    String caller = parameter(parameters, "caller", user);
    values.put("caller", caller);
    values.put("callerFullName", getFullName(caller));
    values.put("hasChatMessage", parameter(parameters, "hasChatMessage", "false"));
    values.put("isSpace", Boolean.valueOf(parameter(parameters, "isSpace", "false")));
    values.put("spaceOrTeamName", parameter(parameters, "spaceOrTeamName", ""));
    return index.with(values).ok();
  }

  /** The directory's full name of the user, or the name itself for one the directory doesn't know. */
  static String getFullName(String userName)
  {
    PortalDirectory.User user = PortalDirectory.getInstance().findUser(userName);
    return user == null ? userName : user.getFullName();
  }

  private static String parameter(Map<String, RequestParameter> parameters, String name, String defaultValue)
  {
    RequestParameter parameter = parameters.get(name);
    return parameter == null ? defaultValue : parameter.getValue();
  }
}
