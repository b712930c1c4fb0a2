package org.welvelix.portlet.mvc.actions.config;

import java.util.HashMap;
import java.util.Map;

import org.welvelix.portlet.mvc.actions.ActionHandler;

/**
 * One entry of the action configuration: its handler and the page of each named forward.
 */
public class Action
{

  private String name_;

  private ActionHandler handler_;

  private Map<String, String> forwards_ = new HashMap<String, String>();

  public Action(String name, ActionHandler handler)
  {
    name_ = name;
    handler_ = handler;
  }

  public String getName()
  {
    return name_;
  }

  public ActionHandler getHandler()
  {
    return handler_;
  }

  public void setForward(String name, String page)
  {
    forwards_.put(name, page);
  }

  public String getForward(String name)
  {
    return forwards_.get(name);
  }
}
