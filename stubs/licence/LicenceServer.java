// Stand-in for the licence server: HTTPS on loopback that refuses every request with HTTP 403.
package licence;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LicenceServer {
  private final HttpsServer server;
  private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

  private LicenceServer(HttpsServer server) {
    this.server = server;
  }

  /** Listens on 127.0.0.1 (port 0 picks a free one) with the key in javax.net.ssl.keyStore. */
  public static LicenceServer start(int port) throws IOException, GeneralSecurityException {
    char[] password =
        System.getProperty("javax.net.ssl.keyStorePassword", "changeit").toCharArray();
    KeyStore keys =
        KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.keyStore")), password);
    // Default providers, so this also serves under Robolectric, which puts Conscrypt first.
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keys, password);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);

    HttpsServer server =
        HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    LicenceServer licence = new LicenceServer(server);
    server.createContext("/", licence::refuse);
    server.start();
    return licence;
  }

  private void refuse(HttpExchange exchange) throws IOException {
    requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
    exchange.getRequestBody().readAllBytes();
    exchange.sendResponseHeaders(HttpURLConnection.HTTP_FORBIDDEN, -1);
    exchange.close();
  }

  /** Base address, e.g. https://127.0.0.1:PORT/ ; the endpoint setting appends "%s" for the key. */
  public String url() {
    return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  /** Each request received, as "METHOD /path?query", in arrival order. */
  public List<String> requests() {
    synchronized (requests) {
      return new ArrayList<String>(requests);
    }
  }

  public void stop() {
    server.stop(0);
  }
}
