package org.welvelix.portlet.mvc.actions;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * Runs one configured action: the action phase does the work (by default nothing), the render
 * phase writes the page.
 */
public abstract class ActionHandler
{

  private PortletContext portletContext_;

  public void init(PortletContext context)
  {
    portletContext_ = context;
  }

  public PortletContext getPortletContext()
  {
    return portletContext_;
  }

  public void execute(ActionRequest request, ActionResponse response) throws Exception
  {
  }

  public abstract void execute(RenderRequest request, RenderResponse response) throws PortletException, IOException;
}
