package org.welvelix.portlet.velocity.actions;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.velocity.VelocityContext;

/**
 * Gives each action and render phase a fresh VelocityContext, stored with setContext.
 */
public class VelocityDynamicAction extends VelocityActionHandler
{

  public VelocityDynamicAction()
  {
  }

  public void execute(ActionRequest request, ActionResponse response) throws Exception
  {
    VelocityContext ctx = new VelocityContext();
    setContext(request, ctx);
  }

  public void execute(RenderRequest request, RenderResponse response) throws PortletException, IOException
  {
    VelocityContext ctx = new VelocityContext();
    setContext(request, ctx);

    // Rendering then continues as in VelocityActionHandler.
    super.execute(request, response);
  }

}
