/*
 * Stand-in for the cloud's tenant service: a tenant is named by the first label of the host name
 * it is served on (acme.example.com is the tenant "acme"). It knows of no purchase: every
 * tenant's add-on is unpaid.
 */
package org.welvelix.stubs;

public class CloudTenant
{

  public static String getTenantName(String serverName)
  {
    int dot = serverName.indexOf('.');
    return dot < 0 ? serverName : serverName.substring(0, dot);
  }

  public static String getAddonStatus(String tenantName)
  {
    return "unpaid";
  }
}
