package org.welvelix.portlet.videocall;

import java.util.Enumeration;
import java.util.ResourceBundle;

import juzu.Resource;
import juzu.Response;
import juzu.impl.common.JSON;
import juzu.impl.common.Tools;
import juzu.request.ApplicationContext;
import juzu.request.UserContext;

/** Serves the client the application's labels. */
public class BundleService
{

  /** The entries of the bundle for the user's locale whose keys start with target, as JSON. */
  @Resource
  public Response.Content getBundle(String target, ApplicationContext applicationContext, UserContext userContext)
  {
    return Response.ok(toJSON(target, applicationContext.resolveBundle(userContext.getLocale())))
                   .withMimeType("application/json")
                   .withCharset(Tools.UTF_8);
  }

  static String toJSON(String target, ResourceBundle bundle)
  {
    JSON json = new JSON();
    for (Enumeration<String> keys = bundle.getKeys(); keys.hasMoreElements();)
    {
      String key = keys.nextElement();
      if (key.startsWith(target))
      {
        json.set(key, bundle.getString(key));
      }
    }
    return json.toString();
  }
}
