/*
 * Renders and saves the video call settings from an administration form, and answers the pickers
 * that build the permission list. The index view reads a fixed list of keys from VideoCallSettings
 * for the template. The save, auth and saveCloud actions each write a partial map through
 * VideoCallSettings.store, which skips null values, and then return the index view. auth calls
 * save first, so requestToken reads the certificates and credentials just posted. The resource
 * methods answer JSON built from the portal directory.
 */
package org.welvelix.portlet.administration;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import juzu.Action;
import juzu.Path;
import juzu.Resource;
import juzu.Response;
import juzu.View;
import juzu.impl.common.JSON;
import juzu.impl.common.Tools;
import juzu.request.HttpContext;
import juzu.template.Template;

import org.apache.commons.fileupload.FileItem;
import org.welvelix.portlet.videocall.VideoCallSettings;
import org.welvelix.stubs.PortalDirectory;

/**
 * The administration page of the video call settings. The video provider's authentication server
 * is at the address the "welvelix.videocall.auth.url" setting (a system property) names.
 */
public class VideoCallAdministration
{

  @Inject
  @Path("index.gtmpl")
  Template index;

  @View
  public Response.Content index()
  {
    Map<String, Object> values = new HashMap<String, Object>();
    Properties settings = VideoCallSettings.load();
    for (String name : new String[]{"disableVideoCall", "weemoKey", "authId", "authSecret", "customerCertificatePassphrase",
        "videoCallPermissions", "tokenKey", "p12Cert", "pemCert", "authStatus", "isCloudRunning"})
    {
      // Every key the template reads is put in the map. A key that was never stored becomes an
      // empty string, not null.
      values.put(name, settings.getProperty(name, ""));
    }
    return index.with(values).ok();
  }

  /**
   * A field absent from the form reaches store as null and keeps its stored value. A posted empty
   * string is written and clears the setting.
   */
  @Action
  public Response.View save(String disableVideoCall, String weemoKey, String authId, String authSecret,
                            String customerCertificatePassphrase, String videoCallPermissions,
                            FileItem p12Cert, FileItem pemCert, HttpContext context)
  {
    Map<String, String> values = new HashMap<String, String>();
    // "true".equals is null-safe, so an unchecked box, which sends no value, stores "false" rather
    // than being skipped.
    values.put("disableVideoCall", String.valueOf("true".equals(disableVideoCall)));
    values.put("weemoKey", weemoKey);
    values.put("authId", authId);
    values.put("authSecret", authSecret);
    values.put("customerCertificatePassphrase", customerCertificatePassphrase);
    values.put("videoCallPermissions", videoCallPermissions);
    // The bytes go to a file named after the field, "p12Cert" or "pemCert". The stored setting is
    // the uploaded file's own name, for example customer.p12, which the page shows.
    values.put("p12Cert", storeCertificate("p12Cert", p12Cert));
    values.put("pemCert", storeCertificate("pemCert", pemCert));
    VideoCallSettings.store(values);
    // Returning a view from an action makes Juzu answer with a redirect to it; the tests expect a
    // 302.
    return VideoCallAdministration_.index();
  }

  /** Saves as save does, then asks the authentication server for the token of these credentials. */
  @Action
  public Response.View auth(String disableVideoCall, String weemoKey, String authId, String authSecret,
                            String customerCertificatePassphrase, String videoCallPermissions,
                            FileItem p12Cert, FileItem pemCert, HttpContext context)
  {
    // save runs outside the try below. A failure to store a certificate therefore propagates
    // instead of becoming an authStatus.
    save(disableVideoCall, weemoKey, authId, authSecret, customerCertificatePassphrase, videoCallPermissions, p12Cert, pemCert, context);
    // The values are reloaded rather than taken from the parameters. A credential left out of this
    // post falls back to its stored value.
    Properties settings = VideoCallSettings.load();
    Map<String, String> values = new HashMap<String, String>();
    try
    {
      values.put("tokenKey", requestToken(settings.getProperty("authId", ""), settings.getProperty("authSecret", ""),
                                          settings.getProperty("customerCertificatePassphrase", "")));
      values.put("authStatus", "ok");
    }
    catch (Exception e)
    {
      // Any failure, from a wrong passphrase to a refused answer, is stored as the status text.
      // tokenKey is not in the map, so the previous token stays.
      values.put("authStatus", "error: " + e.getMessage());
    }
    // Only tokenKey and authStatus, or authStatus alone, are written here.
    VideoCallSettings.store(values);
    return VideoCallAdministration_.index();
  }

  /**
   * Only the switch and the permissions are stored. Provider keys and certificates are left as
   * they are even if the form posts them.
   */
  @Action
  public Response.View saveCloud(String disableVideoCall, String videoCallPermissions, HttpContext context)
  {
    Map<String, String> values = new HashMap<String, String>();
    values.put("disableVideoCall", String.valueOf("true".equals(disableVideoCall)));
    values.put("videoCallPermissions", videoCallPermissions);
    VideoCallSettings.store(values);
    return VideoCallAdministration_.index();
  }

  /** The groups directly under groupId and the membership types, to build membershipType:/group/id entries. */
  @Resource
  public Response.Content openGroupPermission(String groupId)
  {
    PortalDirectory directory = PortalDirectory.getInstance();
    // The client combines a membership type with a child group into a membershipType:/group/id
    // entry.
    return json(new JSON().set("groups", directory.getChildGroups(groupId))
                          .set("membershipTypes", directory.getMembershipTypes()));
  }

  @Resource
  public Response.Content openUserPermission()
  {
    // An empty keyword is contained in every string, so this lists each user whose userName is not
    // null.
    return searchUserPermission("", "userName");
  }

  /** The users whose userName, firstName, lastName or email, as filter names, contains keyword. */
  @Resource
  public Response.Content searchUserPermission(String keyword, String filter)
  {
    List<JSON> users = new ArrayList<JSON>();
    for (PortalDirectory.User user : PortalDirectory.getInstance().getUsers())
    {
      JSON fields = new JSON().set("userName", user.getUserName())
                              .set("firstName", user.getFirstName())
                              .set("lastName", user.getLastName())
                              .set("email", user.getEmail());
      // A user whose chosen field is null is left out by the check below.
      String field = fields.getString(filter);
      // The match ignores case: keyword "ILLI" with filter lastName matches "Williams". A null
      // keyword is treated as empty and matches everyone.
      if (field != null && field.toLowerCase().contains(keyword == null ? "" : keyword.toLowerCase()))
      {
        users.add(fields);
      }
    }
    return json(new JSON().set("users", users));
  }

  private static Response.Content json(JSON json)
  {
    return Response.ok(json.toString()).withMimeType("application/json").withCharset(Tools.UTF_8);
  }

  /** Stores an uploaded certificate beside the settings and answers its file name, or null when none was sent. */
  private static String storeCertificate(String name, FileItem certificate)
  {
    // With no upload this answers null, so store keeps the previous certificate name, and the file
    // on disk is left untouched.
    if (certificate == null || certificate.getSize() == 0)
    {
      return null;
    }
    try
    {
      // The folder may not exist before the first save.
      VideoCallSettings.getFolder().mkdirs();
      // Each field has a fixed file name, so a new upload replaces the previous one. requestToken
      // reads these same names.
      Files.write(new File(VideoCallSettings.getFolder(), name).toPath(), certificate.get());
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot store " + name, e);
    }
    return certificate.getName();
  }

  /**
   * Posts the credentials to the authentication server over TLS, presenting the stored p12
   * certificate opened with the passphrase and trusting the server of the stored pem certificate.
   */
  private static String requestToken(String authId, String authSecret, String passphrase) throws Exception
  {
    File folder = VideoCallSettings.getFolder();
    // The same passphrase both opens the PKCS12 store and unlocks its private key in the key
    // manager.
    KeyStore customer = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(new File(folder, "p12Cert")))
    {
      customer.load(in, passphrase.toCharArray());
    }
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(customer, passphrase.toCharArray());
    KeyStore provider = KeyStore.getInstance(KeyStore.getDefaultType());
    // Loading with nulls creates an empty store. Trust is then limited to the single provider
    // certificate added below.
    provider.load(null, null);
    try (InputStream in = new FileInputStream(new File(folder, "pemCert")))
    {
      provider.setCertificateEntry("provider", CertificateFactory.getInstance("X.509").generateCertificate(in));
    }
    TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trust.init(provider);
    SSLContext ssl = SSLContext.getInstance("TLS");
    // A null SecureRandom makes the context use the default source.
    ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
    // When the system property is unset, a local default address is used.
    HttpsURLConnection connection = (HttpsURLConnection)new URL(System.getProperty("welvelix.videocall.auth.url",
                                                                                   "https://localhost:8443/auth")).openConnection();
    connection.setSSLSocketFactory(ssl.getSocketFactory());
    // Writing to the output stream with output enabled makes the request a POST.
    connection.setDoOutput(true);
    try (OutputStream out = connection.getOutputStream())
    {
      // URLEncoder escapes characters such as & and = in the id or secret, so the form body keeps
      // exactly two fields.
      out.write(("client_id=" + URLEncoder.encode(authId, "UTF-8") + "&client_secret=" + URLEncoder.encode(authSecret, "UTF-8")).getBytes("UTF-8"));
    }
    // Any status other than 200, for example 401 for a wrong secret, becomes an exception whose
    // message auth stores as the status.
    if (connection.getResponseCode() != HttpsURLConnection.HTTP_OK)
    {
      throw new IllegalStateException("the authentication server refused the credentials (" + connection.getResponseCode() + ")");
    }
    // The "\\A" delimiter makes next() return the whole body as one token.
    try (Scanner answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A"))
    {
      return ((JSON)JSON.parse(answer.next())).getString("token");
    }
  }
}
