/*
 * Routes the view phase of VideoCallApplication to its index method and builds the view dispatch
 * that targets it. index receives only contextual values (the application, security and user
 * contexts), so the dispatch needs no arguments. DESCRIPTOR registers that single handler.
 */
package org.welvelix.portlet.videocall;

import java.util.Arrays;

import juzu.impl.common.Tools;
import juzu.impl.plugin.controller.descriptor.ControllerDescriptor;
import juzu.impl.request.ContextualParameter;
import juzu.impl.request.ControllerHandler;
import juzu.impl.request.Request;
import juzu.request.ApplicationContext;
import juzu.request.Phase;
import juzu.request.SecurityContext;
import juzu.request.UserContext;

public class VideoCallApplication_
{

   /**
    * Must stay above indexHandler: a class literal is not a compile-time constant, so a handler
    * initialized first would see null here.
    */
   private static final Class<VideoCallApplication> TYPE = VideoCallApplication.class;

   /**
    * All three parameters are ContextualParameter entries, in index's signature order:
    * ApplicationContext, SecurityContext, UserContext. None comes from dispatch arguments, which
    * is why the view dispatch takes none. The method is looked up by these three types, so they
    * must follow any signature change.
    */
   private static final ControllerHandler<Phase.View> indexHandler = new ControllerHandler<Phase.View>("VideoCallApplication.index",
                                                                                                       Phase.VIEW,
                                                                                                       TYPE,
                                                                                                       Tools.safeGetMethod(TYPE,
                                                                                                                           "index",
                                                                                                                           ApplicationContext.class,
                                                                                                                           SecurityContext.class,
                                                                                                                           UserContext.class),
                                                                                                       Arrays.asList(new ContextualParameter(
                                                                                                                                             "applicationContext",
                                                                                                                                             ApplicationContext.class),
                                                                                                                     new ContextualParameter(
                                                                                                                                             "securityContext",
                                                                                                                                             SecurityContext.class),
                                                                                                                     new ContextualParameter(
                                                                                                                                             "userContext",
                                                                                                                                             UserContext.class)));

   /**
    * Generate an index URL
    */
   public static Phase.View.Dispatch index()
   {
      // No arguments are passed, since indexHandler has no PhaseParameter to fill; the three
      // contexts arrive with the request.
      return Request.createViewDispatch(indexHandler);
   }

   /**
    * Must stay after indexHandler so the list holds the initialized handler rather than null.
    */
   public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(TYPE,
                                                                                  Arrays.<ControllerHandler<?>> asList(indexHandler));

}
