/*
 * Stand-in for the portal's user and group directory: users with first name, last name and email,
 * a tree of groups, the membership types and each user's memberships, read from the properties
 * file directory.properties on the class path.
 */
package org.welvelix.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class PortalDirectory
{

  public static class User
  {
    private final String userName, firstName, lastName, email;

    User(String userName, String[] fields)
    {
      this.userName = userName;
      this.firstName = fields[0];
      this.lastName = fields[1];
      this.email = fields[2];
    }

    public String getUserName() { return userName; }

    public String getFirstName() { return firstName; }

    public String getLastName() { return lastName; }

    public String getEmail() { return email; }

    public String getFullName() { return firstName + " " + lastName; }
  }

  private static final PortalDirectory INSTANCE = new PortalDirectory("directory.properties");

  private final Properties entries = new Properties();

  PortalDirectory(String resource)
  {
    try (InputStream in = PortalDirectory.class.getClassLoader().getResourceAsStream(resource))
    {
      entries.load(in);
    }
    catch (IOException e)
    {
      throw new IllegalStateException("Cannot read " + resource, e);
    }
  }

  public static PortalDirectory getInstance()
  {
    return INSTANCE;
  }

  /** The user of that name, or null when the directory has none. */
  public User findUser(String userName)
  {
    String fields = userName == null ? null : entries.getProperty("user." + userName);
    return fields == null ? null : new User(userName, fields.split(",", 3));
  }

  public List<User> getUsers()
  {
    List<User> users = new ArrayList<User>();
    for (String userName : list("users"))
    {
      users.add(findUser(userName));
    }
    return users;
  }

  /** The groups directly under groupId, or the top groups when groupId is null. */
  public List<String> getChildGroups(String groupId)
  {
    String prefix = (groupId == null ? "" : groupId) + "/";
    List<String> children = new ArrayList<String>();
    for (String group : list("groups"))
    {
      if (group.startsWith(prefix) && group.indexOf('/', prefix.length()) < 0)
      {
        children.add(group);
      }
    }
    return children;
  }

  public List<String> getMembershipTypes()
  {
    return list("membershipTypes");
  }

  /** The user's memberships, each as membershipType:/group/id. */
  public List<String> getMemberships(String userName)
  {
    return list("memberships." + userName);
  }

  private List<String> list(String key)
  {
    String value = entries.getProperty(key, "").trim();
    return value.isEmpty() ? new ArrayList<String>() : Arrays.asList(value.split("\\s*,\\s*"));
  }
}
