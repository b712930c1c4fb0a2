/*
 * Routes resource requests to BundleService.getBundle and builds dispatches that target it. The
 * handler takes one single-valued String, target, from the request, and takes the
 * ApplicationContext and UserContext from the request context. Callers of getBundle here therefore
 * supply only target. DESCRIPTOR collects that handler into the controller description.
 */
package org.welvelix.portlet.videocall;

import java.util.Arrays;

import juzu.impl.common.Cardinality;
import juzu.impl.common.Tools;
import juzu.impl.plugin.controller.descriptor.ControllerDescriptor;
import juzu.impl.request.ContextualParameter;
import juzu.impl.request.ControllerHandler;
import juzu.impl.request.PhaseParameter;
import juzu.impl.request.Request;
import juzu.request.ApplicationContext;
import juzu.request.Phase;
import juzu.request.UserContext;

public class BundleService_
{

   /**
    * Must stay above getBundleHandler: a class literal is not a compile-time constant, so a
    * handler initialized first would receive null.
    */
   private static final Class<BundleService> TYPE = BundleService.class;

   /**
    * The parameter list follows getBundle's signature order: target, then applicationContext, then
    * userContext. The method is found by this name and these three types, so any signature change
    * needs the same change here. The two context entries are ContextualParameter values, filled
    * from the request rather than from dispatch arguments.
    */
   private static final ControllerHandler<Phase.Resource> getBundleHandler = new ControllerHandler<Phase.Resource>("BundleService.getBundle",
                                                                                                                   Phase.RESOURCE,
                                                                                                                   TYPE,
                                                                                                                   Tools.safeGetMethod(TYPE,
                                                                                                                                       "getBundle",
                                                                                                                                       String.class,
                                                                                                                                       ApplicationContext.class,
                                                                                                                                       UserContext.class),
                                                                                                                   Arrays.asList(new PhaseParameter(
                                                                                                                                                    "target",
                                                                                                                                                    String.class,
                                                                                                                                                    String.class,
                                                                                                                                                    Cardinality.SINGLE,
                                                                                                                                                    null),
                                                                                                                                 new ContextualParameter(
                                                                                                                                                         "applicationContext",
                                                                                                                                                         ApplicationContext.class),
                                                                                                                                 new ContextualParameter(
                                                                                                                                                         "userContext",
                                                                                                                                                         UserContext.class)));

   /**
    * Generate a getBundle URL
    *
    * @param target org.welvelix.portlet.videocall.BundleService::target
    */
   public static Phase.Resource.Dispatch getBundle(String target)
   {
      // The lone target value fills the handler's only PhaseParameter. The two contexts are not
      // passed here because the request supplies them when the resource is served.
      return Request.createResourceDispatch(getBundleHandler, target);
   }

   /**
    * Declared last so that getBundleHandler is already set; with textual static initialization, an
    * earlier position would put null in this list.
    */
   public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(TYPE,
                                                                                  Arrays.<ControllerHandler<?>> asList(getBundleHandler));

}
