/*
 * Builds a Juzu application descriptor once and hands out that same object on every call.
 */
package org.welvelix.portlet.videocallpopup;

import juzu.impl.plugin.application.descriptor.ApplicationDescriptor;

public class Application
{
   private final ApplicationDescriptor descriptor;

   public Application() throws Exception
   {
      // Uses getClass(), so a subclass is described in place of Application.
      this.descriptor = ApplicationDescriptor.create(getClass());
   }

   public ApplicationDescriptor getDescriptor()
   {
      return this.descriptor;
   }
}
