// Stands in for the servers of part P01 (media CDN, language pack, on-demand resource and JS bundle update endpoints), on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the files put on it at /files/NAME, whole or by byte range (a Range header is answered
 * with 206 and its Content-Range). The app finds it through the {@code resources.endpoint} system
 * property (default http://127.0.0.1:8382). Run: java standin.ResourceServer [dir], serving the
 * files of the directory; port from -Dresources.port.
 */
public final class ResourceServer {
    public static final String ENDPOINT_PROPERTY = "resources.endpoint";
    public static final String PORT_PROPERTY = "resources.port";
    public static final int DEFAULT_PORT = 8382;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private ResourceServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/files/", this::handleFile);
        server.start();
    }

    /** Starts on the given port (0: a free one) and points the app at it. */
    public static ResourceServer start(int port) throws IOException {
        ResourceServer server = new ResourceServer(port);
        System.setProperty(ENDPOINT_PROPERTY, server.endpoint());
        return server;
    }

    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves the content at /files/NAME; answers its URL. */
    public String put(String name, byte[] content) {
        files.put(name, content);
        return endpoint() + "/files/" + name;
    }

    public void stop() {
        server.stop(0);
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        byte[] content = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (content == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range);
        if (matcher == null || !matcher.matches()) {
            send(exchange, 200, content);
            return;
        }
        int first = Integer.parseInt(matcher.group(1));
        int last = matcher.group(2).isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(matcher.group(2)), content.length - 1);
        if (first > last) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + content.length);
            send(exchange, 416, new byte[0]);
            return;
        }
        byte[] part = new byte[last - first + 1];
        System.arraycopy(content, first, part, 0, part.length);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + content.length);
        send(exchange, 206, part);
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ResourceServer server = start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
        if (args.length > 0) {
            File[] listed = new File(args[0]).listFiles();
            for (File file : listed == null ? new File[0] : listed) {
                server.put(file.getName(), Files.readAllBytes(file.toPath()));
            }
        }
        System.out.println("Resource server stand-in at " + server.endpoint());
    }
}
