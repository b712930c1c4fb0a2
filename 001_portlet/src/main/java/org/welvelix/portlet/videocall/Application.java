/*
 * Builds this package's Juzu application descriptor once, from this class, at construction, and
 * returns it on every call.
 */
package org.welvelix.portlet.videocall;

import juzu.impl.plugin.application.descriptor.ApplicationDescriptor;

public class Application
{

  private final ApplicationDescriptor descriptor;

  public Application() throws Exception
  {
    this.descriptor = ApplicationDescriptor.create(getClass());
  }

  public ApplicationDescriptor getDescriptor()
  {
    return descriptor;
  }
}
