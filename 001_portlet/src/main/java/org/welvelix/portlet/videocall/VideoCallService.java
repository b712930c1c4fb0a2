package org.welvelix.portlet.videocall;

import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.welvelix.stubs.CloudTenant;
import org.welvelix.stubs.CometdService;
import org.welvelix.stubs.PortalDirectory;

/**
 * Computes the values the call views show a user from the saved settings, the user's memberships
 * and the portal's services.
 */
public class VideoCallService
{

  public static final String VERSION = readVersion();

  /** The values both call views show: the user, the provider's key and token, version and cometd. */
  public static Map<String, Object> getCallValues(String user, Properties settings)
  {
    Map<String, Object> values = new HashMap<String, Object>();
    values.put("user", user);
    values.put("weemoKey", settings.getProperty("weemoKey", ""));
    values.put("tokenKey", settings.getProperty("tokenKey", ""));
    values.put("videoCallVersion", VERSION);
    values.put("cometdUserToken", CometdService.getUserToken(user));
    values.put("cometdContextName", CometdService.getCometdContextName());
    return values;
  }

  /** The values of the video call view, for a user on the given server. */
  public static Map<String, Object> getViewValues(String user, String serverName)
  {
    Properties settings = VideoCallSettings.load();
    Map<String, Object> values = getCallValues(user, settings);
    boolean allowed = isAllowed(settings.getProperty("videoCallPermissions", ""),
                                user,
                                PortalDirectory.getInstance().getMemberships(user));
    values.put("turnOffVideoCall", settings.getProperty("disableVideoCall", "false"));
    values.put("turnOffVideoCallForUser", String.valueOf(!allowed));
    values.put("turnOffVideoGroupCallForUser", String.valueOf(!allowed));
    boolean cloudRunning = Boolean.parseBoolean(settings.getProperty("isCloudRunning", "false"));
    values.put("isCloudRunning", cloudRunning);
    if (cloudRunning)
    {
      int trialDay = Integer.parseInt(settings.getProperty("trialLength", "30"));
      String trialStart = settings.getProperty("trialStart");
      long remainDay = trialDay;
      if (trialStart != null)
      {
        long elapsed = TimeUnit.MILLISECONDS.toDays(new Date().getTime() - Long.parseLong(trialStart));
        remainDay = Math.max(0, trialDay - elapsed);
      }
      values.put("trialStatus", trialStart == null ? "none" : remainDay > 0 ? "active" : "expired");
      values.put("trialDay", trialDay);
      values.put("remainDay", remainDay);
      String tenantName = CloudTenant.getTenantName(serverName);
      values.put("tenantName", tenantName);
      values.put("encodedKey", Base64.getEncoder().encodeToString(settings.getProperty("weemoKey", "").getBytes()));
      values.put("addonstatus", CloudTenant.getAddonStatus(tenantName));
    }
    return values;
  }

  /**
   * An empty permission list allows everyone; otherwise only the users it names and the members
   * it names, as membershipType:/group/id where the type * stands for any membership of the group.
   */
  public static boolean isAllowed(String permissions, String user, List<String> memberships)
  {
    if (permissions.trim().isEmpty())
    {
      return true;
    }
    for (String permission : permissions.split("\\s*,\\s*"))
    {
      if (permission.equals(user) || memberships.contains(permission))
      {
        return true;
      }
      for (String membership : memberships)
      {
        if (permission.equals("*" + membership.substring(membership.indexOf(':'))))
        {
          return true;
        }
      }
    }
    return false;
  }

  private static String readVersion()
  {
    Properties version = new Properties();
    try (InputStream in = VideoCallService.class.getResourceAsStream("version.properties"))
    {
      version.load(in);
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
    return version.getProperty("version");
  }
}
