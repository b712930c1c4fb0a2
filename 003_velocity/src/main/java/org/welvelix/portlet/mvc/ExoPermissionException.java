package org.welvelix.portlet.mvc;

/**
 * Thrown by an action handler when the user may not run the action; the no-permission forward is
 * rendered instead of the success one.
 */
public class ExoPermissionException extends Exception
{

  public ExoPermissionException(String message)
  {
    super(message);
  }
}
