package org.welvelix.portlet.velocity.example;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;

import org.apache.velocity.VelocityContext;
import org.welvelix.portlet.mvc.ExoPermissionException;
import org.welvelix.portlet.velocity.actions.VelocityActionHandler;

/**
 * The example's action: puts the posted name in the session's context; "guest" may not be
 * greeted, and an empty name is an error.
 */
public class GreetingAction extends VelocityActionHandler
{

  public void execute(ActionRequest request, ActionResponse response) throws Exception
  {
    String name = request.getParameter("name");
    VelocityContext ctx = new VelocityContext();
    ctx.put("name", name);
    setContext(request, ctx);
    if ("guest".equals(name))
      throw new ExoPermissionException("Guests may not be greeted");
    if (name == null || name.trim().length() == 0)
      throw new IllegalArgumentException("No name given");
  }
}
