package com.quaderia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the cross-promotion service of com.quaderia.sdk: the JDK's HTTP server on
 * 127.0.0.1 and a free port, serving the promotions it was given, per trigger.
 * GET /promotions?app=HASH lists the triggers, one a line; GET /promotions?app=HASH&trigger=T
 * answers T's promotion (404 if it has none). Requests without an app hash get 400.
 */
public final class PromotionServer {

  private final Map<String, String> promotions;
  private final HttpServer server;

  /** @param promotions trigger to promotion (a JSON object with title, text and url) */
  public PromotionServer(final Map<String, String> promotions) throws IOException {
    this.promotions = new LinkedHashMap<>(promotions);
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/promotions", this::handle);
    server.start();
  }

  /** @return the base URL, for the system property quaderia.server */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(final HttpExchange exchange) throws IOException {
    final Map<String, String> query = new HashMap<>();
    final String raw = exchange.getRequestURI().getRawQuery();
    if (raw != null) {
      for (final String pair : raw.split("&")) {
        final int eq = pair.indexOf('=');
        if (eq > 0) {
          query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
              URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
      }
    }
    int status = 200;
    String body;
    if (query.get("app") == null || query.get("app").isEmpty()) {
      status = 400;
      body = "app hash missing";
    } else if (query.containsKey("trigger")) {
      body = promotions.get(query.get("trigger"));
      if (body == null) {
        status = 404;
        body = "no promotion for " + query.get("trigger");
      }
    } else {
      body = String.join("\n", promotions.keySet());
    }
    final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
