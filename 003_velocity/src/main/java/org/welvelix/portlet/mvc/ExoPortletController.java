/*
 * Builds the portlet's actions once from a properties file and routes each request to one of them.
 * The constructor creates and initializes each handler and collects its forwards. processAction
 * runs the chosen handler's action phase, keeps any failure in the session, and passes the
 * action's name on as a render parameter. The following processRender then resolves the same
 * action through findAction and runs its render phase.
 */
package org.welvelix.portlet.mvc;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.welvelix.portlet.mvc.actions.ActionHandler;
import org.welvelix.portlet.mvc.actions.config.Action;

/**
 * Reads the action configuration named by the "action-config" init parameter, a properties file
 * in the portlet context:
 * <pre>
 * actions=hello,other            (the first is the default)
 * hello.handler=class of the ActionHandler
 * hello.forward.success=hello.vm (likewise error, no-permission)
 * </pre>
 * The request parameter "action" picks an action. The current action is kept in the session under
 * "exo.framework.action", and an exception thrown by its handler under "exo.framework.exception".
 */
public class ExoPortletController
{

  /**
   * Insertion order follows the "actions" list, which makes the first listed action the default; a
   * name listed twice keeps its first position but takes the later handler.
   */
  private Map<String, Action> actions_ = new LinkedHashMap<String, Action>();

  public ExoPortletController(PortletConfig config) throws PortletException
  {
    String location = config.getInitParameter("action-config");
    Properties p = new Properties();
    try
    {
      InputStream in = config.getPortletContext().getResourceAsStream(location);
      if (in == null)
        throw new PortletException("No action configuration at " + location);
      try
      {
        p.load(in);
      }
      finally
      {
        in.close();
      }
      // A missing "actions" property throws NullPointerException, which is wrapped below; split
      // yields at least one name, so a successful load never leaves the map empty.
      for (String name : p.getProperty("actions").split(","))
      {
        name = name.trim();
        ActionHandler handler = (ActionHandler)Class.forName(p.getProperty(name + ".handler").trim()).newInstance();
        handler.init(config.getPortletContext());
        Action action = new Action(name, handler);
        String prefix = name + ".forward.";
        // For hello, the key hello.forward.success becomes the forward success, with its page
        // trimmed.
        for (String key : p.stringPropertyNames())
          if (key.startsWith(prefix))
            action.setForward(key.substring(prefix.length()), p.getProperty(key).trim());
        actions_.put(name, action);
      }
    }
    catch (PortletException e)
    {
      // Rethrown as it is, so the missing-resource message is not wrapped by the generic catch
      // below.
      throw e;
    }
    catch (Exception e)
    {
      throw new PortletException("Cannot read the action configuration " + location, e);
    }
  }

  private Action findAction(PortletRequest request) throws PortletException
  {
    String name = request.getParameter("action");
    // With no parameter the first configured action is chosen; an unknown name fails below.
    Action action = name == null ? actions_.values().iterator().next() : actions_.get(name);
    if (action == null)
      throw new PortletException("Unknown action " + name);
    return action;
  }

  public void processAction(ActionRequest request, ActionResponse response) throws PortletException, IOException
  {
    Action action = findAction(request);
    PortletSession session = request.getPortletSession();
    session.setAttribute("exo.framework.action", action);
    // Clearing first keeps an earlier request's failure from showing after a successful run.
    session.removeAttribute("exo.framework.exception");
    try
    {
      action.getHandler().execute(request, response);
    }
    catch (Exception e)
    {
      // The failure is kept for the render phase rather than propagated, so the render parameter
      // below is still set.
      session.setAttribute("exo.framework.exception", e);
    }
    response.setRenderParameter("action", action.getName());
  }

  public void processRender(RenderRequest request, RenderResponse response) throws PortletException, IOException
  {
    Action action = findAction(request);
    // Stored again here because a render can arrive without an action phase before it.
    request.getPortletSession().setAttribute("exo.framework.action", action);
    action.getHandler().execute(request, response);
  }
}
