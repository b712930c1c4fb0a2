package org.welvelix.portlet.videocall;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

/**
 * The settings the three portlets share, kept in videocall.properties under the folder named by
 * the "welvelix.videocall.dir" setting (a system property), beside the uploaded certificates.
 */
public class VideoCallSettings
{

  public static File getFolder()
  {
    return new File(System.getProperty("welvelix.videocall.dir",
                                       new File(System.getProperty("java.io.tmpdir"), "welvelix-videocall").getPath()));
  }

  public static synchronized Properties load()
  {
    Properties settings = new Properties();
    File file = new File(getFolder(), "videocall.properties");
    if (file.exists())
    {
      try (InputStream in = new FileInputStream(file))
      {
        settings.load(in);
      }
      catch (IOException e)
      {
        throw new IllegalStateException("Cannot read " + file, e);
      }
    }
    return settings;
  }

  /** Stores the given values over the saved ones; a null value leaves its setting as it was. */
  public static synchronized void store(Map<String, String> values)
  {
    Properties settings = load();
    for (Map.Entry<String, String> value : values.entrySet())
    {
      if (value.getValue() != null)
      {
        settings.setProperty(value.getKey(), value.getValue());
      }
    }
    getFolder().mkdirs();
    try (OutputStream out = new FileOutputStream(new File(getFolder(), "videocall.properties")))
    {
      settings.store(out, "Video call settings");
    }
    catch (IOException e)
    {
      throw new IllegalStateException("Cannot write the video call settings", e);
    }
  }
}
