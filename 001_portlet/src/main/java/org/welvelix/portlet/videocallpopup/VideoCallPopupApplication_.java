/*
 * Describes the VideoCallPopupApplication controller to Juzu. One view handler wraps its index
 * method, index() builds a dispatch to that handler, and DESCRIPTOR lists the handler for the
 * runtime.
 */
package org.welvelix.portlet.videocallpopup;

public class VideoCallPopupApplication_
{
   
   
   private static final Class<VideoCallPopupApplication> TYPE = VideoCallPopupApplication.class;
   
      
   /**
    * Finds index(SecurityContext) by reflection and declares its only argument as a contextual
    * parameter named securityContext.
    */
   private static final juzu.impl.request.ControllerHandler<juzu.request.Phase.View> indexHandler = new juzu.impl.request.ControllerHandler<juzu.request.Phase.View>("VideoCallPopupApplication.index", juzu.request.Phase.VIEW, TYPE, juzu.impl.common.Tools.safeGetMethod(TYPE,
      "index",
      juzu.request.SecurityContext.class),
      java.util.Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.ContextualParameter("securityContext", juzu.request.SecurityContext.class)
      ));



   
      public static juzu.request.Phase.View.Dispatch index()
   {
      // Needs no arguments, because the handler's only parameter is contextual.
      return juzu.impl.request.Request.createViewDispatch(indexHandler);
   }

   /**
    * Static fields initialise in textual order, so indexHandler is already set when this list is
    * built.
    */
   public static final juzu.impl.plugin.controller.descriptor.ControllerDescriptor DESCRIPTOR = new juzu.impl.plugin.controller.descriptor.ControllerDescriptor(TYPE,
      java.util.Arrays.<juzu.impl.request.ControllerHandler<?>>asList(
         indexHandler
      ));
}
