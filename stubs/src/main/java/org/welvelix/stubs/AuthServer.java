/*
 * Stand-in for the video provider's authentication server: an HTTPS server on localhost that asks
 * each client for its certificate and accepts only those it trusts (auth/server.p12, which also
 * holds its own key), checks the client_id and client_secret posted to /auth against
 * auth/clients.properties and answers a new token as JSON ({"token":"..."}), or 401.
 */
package org.welvelix.stubs;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.Properties;
import java.util.Scanner;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

public class AuthServer
{

  public static HttpsServer start(int port) throws Exception
  {
    char[] password = "password".toCharArray();
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = AuthServer.class.getResourceAsStream("/auth/server.p12"))
    {
      store.load(in, password);
    }
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(store, password);
    TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trust.init(store);
    final SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
    final Properties clients = new Properties();
    try (InputStream in = AuthServer.class.getResourceAsStream("/auth/clients.properties"))
    {
      clients.load(in);
    }
    HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl)
    {
      @Override
      public void configure(HttpsParameters params)
      {
        SSLParameters parameters = ssl.getDefaultSSLParameters();
        parameters.setNeedClientAuth(true);
        params.setSSLParameters(parameters);
      }
    });
    server.createContext("/auth", exchange -> {
      Properties form = new Properties();
      try (Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A"))
      {
        for (String field : (body.hasNext() ? body.next() : "").split("&"))
        {
          String[] nameAndValue = field.split("=", 2);
          form.setProperty(URLDecoder.decode(nameAndValue[0], "UTF-8"),
                           nameAndValue.length < 2 ? "" : URLDecoder.decode(nameAndValue[1], "UTF-8"));
        }
      }
      String secret = clients.getProperty(form.getProperty("client_id", ""));
      boolean accepted = secret != null && secret.equals(form.getProperty("client_secret"));
      byte[] answer = (accepted ? "{\"token\":\"" + UUID.randomUUID() + "\"}" : "{\"error\":\"invalid_client\"}").getBytes("UTF-8");
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(accepted ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_UNAUTHORIZED, answer.length);
      try (OutputStream out = exchange.getResponseBody())
      {
        out.write(answer);
      }
    });
    server.start();
    return server;
  }
}
