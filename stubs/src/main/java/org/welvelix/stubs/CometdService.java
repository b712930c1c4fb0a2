/*
 * Stand-in for the portal's cometd token service: hands each user a token of its own, the same
 * one on every call, and names the cometd web context (the "welvelix.cometd.context" setting).
 */
package org.welvelix.stubs;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CometdService
{

  private static final Map<String, String> TOKENS = new ConcurrentHashMap<String, String>();

  public static String getUserToken(String userName)
  {
    String token = TOKENS.get(userName);
    if (token == null)
    {
      TOKENS.putIfAbsent(userName, UUID.randomUUID().toString());
      token = TOKENS.get(userName);
    }
    return token;
  }

  public static String getCometdContextName()
  {
    return System.getProperty("welvelix.cometd.context", "cometd");
  }
}
