// Stands in for the self-update release server (Graph API release query and APK downloads), on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the release server of the self-update: listens on 127.0.0.1, answers the Graph
 * API release query at /mobile_release_updates with the JSON (and HTTP status) set for it, and
 * serves the update downloads at /download/NAME. Run: java standin.ReleaseServer [release.json];
 * port from -Drelease.port (default 8381). Point the app at it with
 * -Dgraphapi.endpoint=http://127.0.0.1:PORT/mobile_release_updates.
 */
public final class ReleaseServer {
    public static final String PORT_PROPERTY = "release.port";
    public static final int DEFAULT_PORT = 8381;

    private final HttpServer server;
    private final Map<String, byte[]> downloads = new ConcurrentHashMap<>();
    private volatile int releaseStatus = 200;
    private volatile String releaseAnswer = "{\"data\":[]}";
    private volatile String lastQuery;

    private ReleaseServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mobile_release_updates", this::handleRelease);
        server.createContext("/download/", this::handleDownload);
        server.start();
    }

    /** Starts on the given port; 0 picks a free one. */
    public static ReleaseServer start(int port) throws IOException {
        return new ReleaseServer(port);
    }

    /** The URL to put in the graphapi.endpoint setting. */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mobile_release_updates";
    }

    /** The URL that serves the named download. */
    public String downloadUri(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/download/" + name;
    }

    public void answerRelease(int status, String json) {
        releaseStatus = status;
        releaseAnswer = json;
    }

    public void serve(String name, byte[] content) {
        downloads.put(name, content);
    }

    /** The query string of the last release query. */
    public String lastQuery() {
        return lastQuery;
    }

    public void stop() {
        server.stop(0);
    }

    private void handleRelease(HttpExchange exchange) throws IOException {
        lastQuery = exchange.getRequestURI().getRawQuery();
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, releaseStatus, releaseAnswer.getBytes(StandardCharsets.UTF_8));
    }

    private void handleDownload(HttpExchange exchange) throws IOException {
        byte[] content = downloads.get(exchange.getRequestURI().getPath().substring("/download/".length()));
        if (content == null) {
            send(exchange, 404, new byte[0]);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            send(exchange, 200, content);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ReleaseServer server = start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
        if (args.length > 0) {
            server.answerRelease(200, new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        }
        System.out.println("Release server stand-in at " + server.endpoint());
    }
}
