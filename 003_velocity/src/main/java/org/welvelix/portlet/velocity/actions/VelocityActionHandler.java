/*
 * Renders a portlet view through Velocity. execute picks a forward page from the Action held in
 * the session, depending on any stored exception, then merges that template with the session-held
 * context into the response writer. The engine is read from a request attribute, which
 * ExoVelocityPortletFramework.doRender sets before each render. getContext and setContext share
 * one session attribute so subclasses can supply the context.
 */
package org.welvelix.portlet.velocity.actions;

import java.io.IOException;
import java.io.Writer;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.velocity.Template;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.context.Context;
import org.welvelix.portlet.mvc.ExoPermissionException;
import org.welvelix.portlet.mvc.actions.ActionHandler;
import org.welvelix.portlet.mvc.actions.config.Action;

public class VelocityActionHandler extends ActionHandler
{

  public static final String VELOCITY_CONTEXT = "exo.framework.velocity-context";

  public VelocityActionHandler()
  {
  }

  public void execute(RenderRequest request, RenderResponse response) throws PortletException, IOException
  {

    response.setContentType("text/html");

    PortletSession session = request.getPortletSession();
    Action action = (Action)session.getAttribute("exo.framework.action");
    Exception exception = (Exception)session.getAttribute("exo.framework.exception");

    String forwardPage = null;
    // With no exception the success page is used; only the failure branches remove the exception,
    // so a permission or error page shows once and a later render without a new exception returns
    // to success.
    if (exception == null)
    {
      forwardPage = action.getForward("success");
    }
    else if (exception instanceof ExoPermissionException)
    {
      forwardPage = action.getForward("no-permission");
      session.removeAttribute("exo.framework.exception");
    }
    else
    {
      forwardPage = action.getForward("error");
      session.removeAttribute("exo.framework.exception");
    }

    this.getPortletContext().log("VelocityActionHandler: forwardPage: " + forwardPage);
    Writer writer = response.getWriter();

    // The context must already be in the session via setContext; if it is absent, getAttribute
    // yields null and the put below fails.
    Context ctx = this.getContext(request);

    // Templates receive the action URL as portletURI, so their forms post back to this portlet.
    ctx.put("portletURI", response.createActionURL().toString());

    VelocityEngine ve = (VelocityEngine)request.getAttribute("exo.framework.velocity.engine");
    try
    {
      Template tmpl = ve.getTemplate(forwardPage);
      tmpl.merge(ctx, writer);
    }
    catch (Exception ex)
    {
      throw new PortletException("Velocity cannot render template: " + forwardPage, ex);
    }
  }

  public Context getContext(PortletRequest request)
  {
    PortletSession session = request.getPortletSession();
    return (Context)session.getAttribute(VELOCITY_CONTEXT);
  }

  public void setContext(PortletRequest request, Context ctx)
  {
    PortletSession session = request.getPortletSession();
    session.setAttribute(VELOCITY_CONTEXT, ctx);
  }
}
