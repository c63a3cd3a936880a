// Stand-in for the analytics collector that XRAnalyticsIntentService posts records to: keeps each body.
package collector;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsCollector {
  private final HttpServer server;
  private final List<byte[]> received = new CopyOnWriteArrayList<>();

  private AnalyticsCollector() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      try (InputStream in = exchange.getRequestBody()) {
        received.add(in.readAllBytes());
      }
      exchange.sendResponseHeaders(204, -1);
      exchange.close();
    });
  }

  public static AnalyticsCollector start() throws IOException {
    AnalyticsCollector collector = new AnalyticsCollector();
    collector.server.start();
    return collector;
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public List<byte[]> received() {
    return received;
  }

  public void stop() {
    server.stop(0);
  }
}
