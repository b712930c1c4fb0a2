package org.welvelix.portlet.velocity;

import java.io.IOException;
import java.util.Properties;

import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.velocity.app.VelocityEngine;
import org.welvelix.portlet.mvc.ExoPortletFramework;

public class ExoVelocityPortletFramework extends ExoPortletFramework
{

  private VelocityEngine velocityInstance_;

  public ExoVelocityPortletFramework()
  {
  }

  /**
   * Builds an engine that loads templates from the filesystem directory that the
   * "template-location" init parameter maps to under the portlet context.
   */
  public void initVelocity() throws PortletException
  {
    try
    {
      PortletContext context = this.getPortletContext();
      String templateRootPath = this.getInitParameter("template-location");
      String path = context.getRealPath(templateRootPath);

      Properties p = new Properties();
      p.setProperty("file.resource.loader.path", path);
      velocityInstance_ = new VelocityEngine();
      velocityInstance_.init(p);
    }
    catch (Exception e)
    {
      // Any failure while resolving the path or starting the engine surfaces as a PortletException
      // with this message.
      throw new PortletException("Cannot initialize velocity", e);
    }
  }

  protected void doRender(RenderRequest request, RenderResponse response) throws PortletException, IOException
  {
    // The controller and the engine are created on the first render, under this instance's lock.
    if (controller_ == null)
    {
      synchronized (this)
      {
        // Checked again, as a render that waited for the lock finds both made. The engine comes
        // first, so a render that sees the controller without the lock finds the engine too.
        if (controller_ == null)
        {
          initVelocity();
          initController();
        }
      }
    }
    // Handlers look the engine up under this request attribute to load their templates.
    request.setAttribute("exo.framework.velocity.engine", velocityInstance_);
    controller_.processRender(request, response);
  }

}
