package org.welvelix.portlet.mvc;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * A portlet that hands action and render requests to its controller, created on first use.
 */
public class ExoPortletFramework extends GenericPortlet
{

  protected volatile ExoPortletController controller_;

  protected void initController() throws PortletException
  {
    controller_ = new ExoPortletController(getPortletConfig());
  }

  /**
   * An action URL comes from a rendered page, so the first render has created the controller.
   */
  public void processAction(ActionRequest request, ActionResponse response) throws PortletException, IOException
  {
    controller_.processAction(request, response);
  }

  protected void doRender(RenderRequest request, RenderResponse response) throws PortletException, IOException
  {
    if (controller_ == null)
    {
      synchronized (this)
      {
        if (controller_ == null)
          initController();
      }
    }
    controller_.processRender(request, response);
  }

  protected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException
  {
    doRender(request, response);
  }
}
