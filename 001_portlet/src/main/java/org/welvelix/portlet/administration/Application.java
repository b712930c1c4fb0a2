/*
 * Builds this package's Juzu application descriptor once, from this class, when constructed, and
 * returns that same descriptor on request.
 */
package org.welvelix.portlet.administration;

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
