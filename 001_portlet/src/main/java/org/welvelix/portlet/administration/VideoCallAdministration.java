package org.welvelix.portlet.administration;

import javax.inject.Inject;

import juzu.Action;
import juzu.Path;
import juzu.Resource;
import juzu.Response;
import juzu.View;
import juzu.request.HttpContext;
import juzu.template.Template;

import org.apache.commons.fileupload.FileItem;

/** The administration page of the video call settings. */
public class VideoCallAdministration
{

  @Inject
  @Path("index.gtmpl")
  Template index;

  @View
  public Response.Content index()
  {
    return index.ok();
  }

  @Action
  public Response.View save(String disableVideoCall, String weemoKey, String authId, String authSecret,
                            String customerCertificatePassphrase, String videoCallPermissions,
                            FileItem p12Cert, FileItem pemCert, HttpContext context)
  {
    return VideoCallAdministration_.index();
  }

  @Action
  public Response.View auth(String disableVideoCall, String weemoKey, String authId, String authSecret,
                            String customerCertificatePassphrase, String videoCallPermissions,
                            FileItem p12Cert, FileItem pemCert, HttpContext context)
  {
    return VideoCallAdministration_.index();
  }

  @Action
  public Response.View saveCloud(String disableVideoCall, String videoCallPermissions, HttpContext context)
  {
    return VideoCallAdministration_.index();
  }

  @Resource
  public Response.Content openGroupPermission(String groupId)
  {
    return Response.ok("{}");
  }

  @Resource
  public Response.Content openUserPermission()
  {
    return Response.ok("{}");
  }

  @Resource
  public Response.Content searchUserPermission(String keyword, String filter)
  {
    return Response.ok("{}");
  }
}
