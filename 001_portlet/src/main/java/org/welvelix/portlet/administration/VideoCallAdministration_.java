/*
 * Declares how each request for the VideoCallAdministration controller is routed, and builds the
 * dispatches that target those routes. Each private static ControllerHandler pairs a handler id
 * and a portlet phase with a VideoCallAdministration method, found by name and parameter types,
 * and with the ordered list of parameters that method receives. Each handler has a public static
 * method beside it that turns caller-supplied values into a view, action or resource dispatch for
 * that handler. DESCRIPTOR gathers all seven handlers into one controller description. All members
 * are static and initialize in textual order, so declaration order matters.
 */
package org.welvelix.portlet.administration;

import java.util.Arrays;

import juzu.impl.common.Cardinality;
import juzu.impl.common.Tools;
import juzu.impl.plugin.controller.descriptor.ControllerDescriptor;
import juzu.impl.request.ContextualParameter;
import juzu.impl.request.ControllerHandler;
import juzu.impl.request.PhaseParameter;
import juzu.impl.request.Request;
import juzu.request.HttpContext;
import juzu.request.Phase;

import org.apache.commons.fileupload.FileItem;

/**
 * Has no instance fields and no explicit constructor, so it is used only through its static
 * members. The handler fields are private, so other code reaches a handler only through its
 * dispatch method or through DESCRIPTOR.
 */
public class VideoCallAdministration_
{

   /**
    * Class literal whose methods the handlers look up. It must stay above every handler field: a
    * class literal is not a compile-time constant, so any handler initialized before this field
    * would receive a null TYPE.
    */
   private static final Class<VideoCallAdministration> TYPE = VideoCallAdministration.class;

   /**
    * Routes the view phase, the portlet phase that renders output, to the no-argument index method
    * under the id VideoCallAdministration.index. The empty Arrays.asList() means an index dispatch
    * carries no request parameters. If index ever gains parameters, the Tools.safeGetMethod
    * argument types and this list must change together, because the method is found by name and
    * parameter types.
    */
   private static final ControllerHandler<Phase.View> indexHandler = new ControllerHandler<Phase.View>("VideoCallAdministration.index",
                                                                                                       Phase.VIEW,
                                                                                                       TYPE,
                                                                                                       Tools.safeGetMethod(TYPE, "index"),
                                                                                                       Arrays.asList());

   /**
    * Generate an index URL
    */
   public static Phase.View.Dispatch index()
   {
      // Passes no arguments because indexHandler declares no parameters, so every call yields an
      // equivalent dispatch to the index view, for example to link back to the main screen.
      return Request.createViewDispatch(indexHandler);
   }

   /**
    * Routes a resource-phase request to openGroupPermission(String). The resource phase serves
    * content on its own, without a render of the whole portlet. Its one parameter, groupId, is a
    * single-valued String taken from the request, so a dispatch built for one group carries
    * exactly one groupId value. The list has one entry because the looked-up method has exactly
    * one String parameter, and the two must stay in step.
    */
   private static final ControllerHandler<Phase.Resource> openGroupPermissionHandler = new ControllerHandler<Phase.Resource>("VideoCallAdministration.openGroupPermission",
                                                                                                                             Phase.RESOURCE,
                                                                                                                             TYPE,
                                                                                                                             Tools.safeGetMethod(TYPE,
                                                                                                                                                 "openGroupPermission",
                                                                                                                                                 String.class),
                                                                                                                             Arrays.asList(new PhaseParameter(
                                                                                                                                                              "groupId",
                                                                                                                                                              String.class,
                                                                                                                                                              String.class,
                                                                                                                                                              Cardinality.SINGLE,
                                                                                                                                                              null)));

   /**
    * Generate a openGroupPermission URL
    *
    * @param groupId org.welvelix.portlet.administration.VideoCallAdministration::groupId
    */
   public static Phase.Resource.Dispatch openGroupPermission(String groupId)
   {
      // The groupId value is passed on its own rather than wrapped in an Object array, and it
      // fills the lone PhaseParameter of openGroupPermissionHandler. A null groupId is handed to
      // Request unchanged; this method does no checking of its own.
      return Request.createResourceDispatch(openGroupPermissionHandler, groupId);
   }

   /**
    * Routes an action-phase submission, the portlet phase that processes a posted form before the
    * next render, to save. Its nine parameters are listed in the same order as the save signature:
    * six single-valued String request parameters, then the p12Cert and pemCert file items and the
    * HTTP context. The last three are ContextualParameter entries, resolved from the request
    * itself rather than from dispatch arguments, which is why the save dispatch method below
    * accepts only the six Strings. Reordering, renaming or retyping any parameter of
    * VideoCallAdministration.save breaks the method lookup here unless this list and these types
    * change with it.
    */
   private static final ControllerHandler<Phase.Action> saveHandler = new ControllerHandler<Phase.Action>("VideoCallAdministration.save",
                                                                                                          Phase.ACTION,
                                                                                                          TYPE,
                                                                                                          Tools.safeGetMethod(TYPE,
                                                                                                                              "save",
                                                                                                                              String.class,
                                                                                                                              String.class,
                                                                                                                              String.class,
                                                                                                                              String.class,
                                                                                                                              String.class,
                                                                                                                              String.class,
                                                                                                                              FileItem.class,
                                                                                                                              FileItem.class,
                                                                                                                              HttpContext.class),
                                                                                                          Arrays.asList(new PhaseParameter(
                                                                                                                                           "disableVideoCall",
                                                                                                                                           String.class,
                                                                                                                                           String.class,
                                                                                                                                           Cardinality.SINGLE,
                                                                                                                                           null),
                                                                                                                        new PhaseParameter(
                                                                                                                                           "weemoKey",
                                                                                                                                           String.class,
                                                                                                                                           String.class,
                                                                                                                                           Cardinality.SINGLE,
                                                                                                                                           null),
                                                                                                                        new PhaseParameter(
                                                                                                                                           "authId",
                                                                                                                                           String.class,
                                                                                                                                           String.class,
                                                                                                                                           Cardinality.SINGLE,
                                                                                                                                           null),
                                                                                                                        new PhaseParameter(
                                                                                                                                           "authSecret",
                                                                                                                                           String.class,
                                                                                                                                           String.class,
                                                                                                                                           Cardinality.SINGLE,
                                                                                                                                           null),
                                                                                                                        new PhaseParameter(
                                                                                                                                           "customerCertificatePassphrase",
                                                                                                                                           String.class,
                                                                                                                                           String.class,
                                                                                                                                           Cardinality.SINGLE,
                                                                                                                                           null),
                                                                                                                        new PhaseParameter(
                                                                                                                                           "videoCallPermissions",
                                                                                                                                           String.class,
                                                                                                                                           String.class,
                                                                                                                                           Cardinality.SINGLE,
                                                                                                                                           null),
                                                                                                                        new ContextualParameter(
                                                                                                                                                "p12Cert",
                                                                                                                                                FileItem.class),
                                                                                                                        new ContextualParameter(
                                                                                                                                                "pemCert",
                                                                                                                                                FileItem.class),
                                                                                                                        new ContextualParameter(
                                                                                                                                                "context",
                                                                                                                                                HttpContext.class)));

   /**
    * Generate a save URL
    *
    * @param disableVideoCall org.welvelix.portlet.administration.VideoCallAdministration::disableVideoCall
    * @param weemoKey org.welvelix.portlet.administration.VideoCallAdministration::weemoKey
    * @param authId org.welvelix.portlet.administration.VideoCallAdministration::authId
    * @param authSecret org.welvelix.portlet.administration.VideoCallAdministration::authSecret
    * @param customerCertificatePassphrase org.welvelix.portlet.administration.VideoCallAdministration::customerCertificatePassphrase
    * @param videoCallPermissions org.welvelix.portlet.administration.VideoCallAdministration::videoCallPermissions
    */
   public static Phase.Action.Dispatch save(String disableVideoCall,
                                            String weemoKey,
                                            String authId,
                                            String authSecret,
                                            String customerCertificatePassphrase,
                                            String videoCallPermissions)
   {
      // The array order must match the six PhaseParameters of saveHandler: disableVideoCall,
      // weemoKey, authId, authSecret, customerCertificatePassphrase, videoCallPermissions. All six
      // are Strings, so the compiler cannot catch a swapped pair. For example, save(a, c, b, ...)
      // would send c as weemoKey and b as authId. The two file items cannot be set through this
      // dispatch; they arrive only with the submitted request.
      return Request.createActionDispatch(saveHandler,
                                          new Object[]{disableVideoCall,
                                          weemoKey,
                                          authId,
                                          authSecret,
                                          customerCertificatePassphrase,
                                          videoCallPermissions});
   }

   /**
    * Resource-phase route to the no-argument openUserPermission method. Unlike openGroupPermission
    * it takes no identifier, so its dispatch carries no parameters, and this empty list must stay
    * in step with the method's empty signature.
    */
   private static final ControllerHandler<Phase.Resource> openUserPermissionHandler = new ControllerHandler<Phase.Resource>("VideoCallAdministration.openUserPermission",
                                                                                                                            Phase.RESOURCE,
                                                                                                                            TYPE,
                                                                                                                            Tools.safeGetMethod(TYPE,
                                                                                                                                                "openUserPermission"),
                                                                                                                            Arrays.asList());

   /**
    * Generate a openUserPermission URL
    */
   public static Phase.Resource.Dispatch openUserPermission()
   {
      // Builds the resource dispatch with no argument array, matching the empty parameter list of
      // openUserPermissionHandler.
      return Request.createResourceDispatch(openUserPermissionHandler);
   }

   /**
    * Routes a second action, auth, whose looked-up signature and parameter list match save's name
    * for name and type for type; only the handler id and target method differ. A form posting
    * these fields can therefore be sent to either save or auth, depending on which dispatch built
    * its action URL. This list is a separate copy of save's, so a change meant for both handlers
    * has to be made in both places.
    */
   private static final ControllerHandler<Phase.Action> authHandler = new ControllerHandler<Phase.Action>("VideoCallAdministration.auth",
                                                                                                          Phase.ACTION,
                                                                                                          TYPE,
                                                                                                          Tools.safeGetMethod(TYPE,
                                                                                                                              "auth",
                                                                                                                              String.class,
                                                                                                                              String.class,
                                                                                                                              String.class,
                                                                                                                              String.class,
                                                                                                                              String.class,
                                                                                                                              String.class,
                                                                                                                              FileItem.class,
                                                                                                                              FileItem.class,
                                                                                                                              HttpContext.class),
                                                                                                          Arrays.asList(new PhaseParameter(
                                                                                                                                           "disableVideoCall",
                                                                                                                                           String.class,
                                                                                                                                           String.class,
                                                                                                                                           Cardinality.SINGLE,
                                                                                                                                           null),
                                                                                                                        new PhaseParameter(
                                                                                                                                           "weemoKey",
                                                                                                                                           String.class,
                                                                                                                                           String.class,
                                                                                                                                           Cardinality.SINGLE,
                                                                                                                                           null),
                                                                                                                        new PhaseParameter(
                                                                                                                                           "authId",
                                                                                                                                           String.class,
                                                                                                                                           String.class,
                                                                                                                                           Cardinality.SINGLE,
                                                                                                                                           null),
                                                                                                                        new PhaseParameter(
                                                                                                                                           "authSecret",
                                                                                                                                           String.class,
                                                                                                                                           String.class,
                                                                                                                                           Cardinality.SINGLE,
                                                                                                                                           null),
                                                                                                                        new PhaseParameter(
                                                                                                                                           "customerCertificatePassphrase",
                                                                                                                                           String.class,
                                                                                                                                           String.class,
                                                                                                                                           Cardinality.SINGLE,
                                                                                                                                           null),
                                                                                                                        new PhaseParameter(
                                                                                                                                           "videoCallPermissions",
                                                                                                                                           String.class,
                                                                                                                                           String.class,
                                                                                                                                           Cardinality.SINGLE,
                                                                                                                                           null),
                                                                                                                        new ContextualParameter(
                                                                                                                                                "p12Cert",
                                                                                                                                                FileItem.class),
                                                                                                                        new ContextualParameter(
                                                                                                                                                "pemCert",
                                                                                                                                                FileItem.class),
                                                                                                                        new ContextualParameter(
                                                                                                                                                "context",
                                                                                                                                                HttpContext.class)));

   /**
    * Generate a auth URL
    *
    * @param disableVideoCall org.welvelix.portlet.administration.VideoCallAdministration::disableVideoCall
    * @param weemoKey org.welvelix.portlet.administration.VideoCallAdministration::weemoKey
    * @param authId org.welvelix.portlet.administration.VideoCallAdministration::authId
    * @param authSecret org.welvelix.portlet.administration.VideoCallAdministration::authSecret
    * @param customerCertificatePassphrase org.welvelix.portlet.administration.VideoCallAdministration::customerCertificatePassphrase
    * @param videoCallPermissions org.welvelix.portlet.administration.VideoCallAdministration::videoCallPermissions
    */
   public static Phase.Action.Dispatch auth(String disableVideoCall,
                                            String weemoKey,
                                            String authId,
                                            String authSecret,
                                            String customerCertificatePassphrase,
                                            String videoCallPermissions)
   {
      // Builds the same six-String array as save, in the same order, so for equal inputs the auth
      // and save dispatches differ only in the handler they target. For example, auth(a, b, c, d,
      // e, f) and save(a, b, c, d, e, f) fill identical parameter names with identical values.
      return Request.createActionDispatch(authHandler,
                                          new Object[]{disableVideoCall,
                                          weemoKey,
                                          authId,
                                          authSecret,
                                          customerCertificatePassphrase,
                                          videoCallPermissions});
   }

   /**
    * Resource-phase route to searchUserPermission(String, String), with two single-valued String
    * parameters: keyword first and filter second. The list order follows the method's parameter
    * order, and the types given to the lookup must match that signature.
    */
   private static final ControllerHandler<Phase.Resource> searchUserPermissionHandler = new ControllerHandler<Phase.Resource>("VideoCallAdministration.searchUserPermission",
                                                                                                                              Phase.RESOURCE,
                                                                                                                              TYPE,
                                                                                                                              Tools.safeGetMethod(TYPE,
                                                                                                                                                  "searchUserPermission",
                                                                                                                                                  String.class,
                                                                                                                                                  String.class),
                                                                                                                              Arrays.asList(new PhaseParameter(
                                                                                                                                                               "keyword",
                                                                                                                                                               String.class,
                                                                                                                                                               String.class,
                                                                                                                                                               Cardinality.SINGLE,
                                                                                                                                                               null),
                                                                                                                                            new PhaseParameter(
                                                                                                                                                               "filter",
                                                                                                                                                               String.class,
                                                                                                                                                               String.class,
                                                                                                                                                               Cardinality.SINGLE,
                                                                                                                                                               null)));

   /**
    * Generate a searchUserPermission URL
    *
    * @param keyword org.welvelix.portlet.administration.VideoCallAdministration::keyword
    * @param filter org.welvelix.portlet.administration.VideoCallAdministration::filter
    */
   public static Phase.Resource.Dispatch searchUserPermission(String keyword, String filter)
   {
      // Passes keyword, then filter, in an Object array. Both are Strings, so swapping the
      // arguments still compiles and would send the search text as the filter; callers must keep
      // the keyword-then-filter order.
      return Request.createResourceDispatch(searchUserPermissionHandler, new Object[]{keyword, filter});
   }

   /**
    * Action-phase route to saveCloud, which takes only disableVideoCall and videoCallPermissions
    * from the request, plus the HttpContext from the request context. It has none of the weemoKey,
    * authId, authSecret, passphrase or file parameters that save and auth receive. Its two String
    * parameters use the same names as in save, so fields with those names feed either handler.
    */
   private static final ControllerHandler<Phase.Action> saveCloudHandler = new ControllerHandler<Phase.Action>("VideoCallAdministration.saveCloud",
                                                                                                               Phase.ACTION,
                                                                                                               TYPE,
                                                                                                               Tools.safeGetMethod(TYPE,
                                                                                                                                   "saveCloud",
                                                                                                                                   String.class,
                                                                                                                                   String.class,
                                                                                                                                   HttpContext.class),
                                                                                                               Arrays.asList(new PhaseParameter(
                                                                                                                                                "disableVideoCall",
                                                                                                                                                String.class,
                                                                                                                                                String.class,
                                                                                                                                                Cardinality.SINGLE,
                                                                                                                                                null),
                                                                                                                             new PhaseParameter(
                                                                                                                                                "videoCallPermissions",
                                                                                                                                                String.class,
                                                                                                                                                String.class,
                                                                                                                                                Cardinality.SINGLE,
                                                                                                                                                null),
                                                                                                                             new ContextualParameter(
                                                                                                                                                     "context",
                                                                                                                                                     HttpContext.class)));

   /**
    * Generate a saveCloud URL
    *
    * @param disableVideoCall org.welvelix.portlet.administration.VideoCallAdministration::disableVideoCall
    * @param videoCallPermissions org.welvelix.portlet.administration.VideoCallAdministration::videoCallPermissions
    */
   public static Phase.Action.Dispatch saveCloud(String disableVideoCall, String videoCallPermissions)
   {
      // Builds the action dispatch from the two Strings in the order disableVideoCall,
      // videoCallPermissions, matching saveCloudHandler's two PhaseParameters. The HttpContext is
      // not passed here; the request supplies it when the action runs.
      return Request.createActionDispatch(saveCloudHandler, new Object[]{disableVideoCall, videoCallPermissions});
   }

   /**
    * Publishes the controller class and all seven handlers as one ControllerDescriptor. Static
    * fields initialize in textual order, so this field must stay below every handler field;
    * otherwise its list would capture null entries. A newly added handler that is left out of this
    * list is not part of the description, even though its dispatch method still compiles.
    */
   public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(TYPE,
                                                                                  Arrays.<ControllerHandler<?>> asList(indexHandler,
                                                                                                                       openGroupPermissionHandler,
                                                                                                                       saveHandler,
                                                                                                                       openUserPermissionHandler,
                                                                                                                       authHandler,
                                                                                                                       searchUserPermissionHandler,
                                                                                                                       saveCloudHandler));

}
