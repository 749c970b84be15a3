package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the real-time pub/sub service: listens on 127.0.0.1 at /publish and keeps each
 * posted JSON payload under its topic (?topic=...), answering 200.
 * Run: java standin.SkywalkerServer; port from -Dskywalker.port (default 8381). Point the app at
 * it with -Dskywalker.endpoint=http://127.0.0.1:PORT/publish.
 */
public final class SkywalkerServer {
    public static final String PORT_PROPERTY = "skywalker.port";
    public static final int DEFAULT_PORT = 8381;

    private final HttpServer server;
    private final Map<String, List<String>> published = new ConcurrentHashMap<>();

    private SkywalkerServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/publish", this::handle);
        server.start();
    }

    /** Starts on the given port; 0 picks a free one. */
    public static SkywalkerServer start(int port) throws IOException {
        return new SkywalkerServer(port);
    }

    /** The endpoint URL to put in the skywalker.endpoint setting. */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/publish";
    }

    /** The payloads published on the topic, oldest first. */
    public List<String> published(String topic) {
        return published.getOrDefault(topic, new CopyOnWriteArrayList<>());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String topic = query == null ? "" : URLDecoder.decode(query.replaceFirst("^topic=", ""), "UTF-8");
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        published.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(body);
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Pub/sub stand-in at " + start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT)).endpoint());
    }
}
