/*
 * Both phases overwrite the session context with an empty one, so values put during an action
 * phase do not reach the following render.
 */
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
    setContext(request, new VelocityContext());
  }

  public void execute(RenderRequest request, RenderResponse response) throws PortletException, IOException
  {
    // This must run before super.execute, which reads the context back from the session.
    setContext(request, new VelocityContext());

    super.execute(request, response);
  }

}
