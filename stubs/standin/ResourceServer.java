// Stands in for the media CDN, language pack, on-demand resource and JS bundle update servers, on 127.0.0.1.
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
 * with 206 and its Content-Range), and describes those it holds under three name schemes:
 * <ul>
 * <li>{@code langpack/RELEASE/LOCALE}: GET /langpack?locale=&release= answers the pack's URL and
 * MD5 (as content and download checksum); 404 for a locale it has no pack for.</li>
 * <li>{@code resources/VERSION/FLAVOR/NAME}: GET /resources?version=&name=&flavor= answers the
 * file's URL, MD5, SHA-256 and size; 404 when it has none.</li>
 * <li>{@code bundle/VERSION/FILE}: GET /ota/bundle?version=&files= answers the newest version
 * above the given one that has every file, with each file's URL, size and MD5; 204 when there is
 * none.</li>
 * </ul>
 * The app finds it through the {@code resources.endpoint} system property (default
 * http://127.0.0.1:8382). Run: java standin.ResourceServer [dir], serving the files under the
 * directory by their relative paths; port from -Dresources.port.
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
        server.createContext("/langpack", this::handleLanguagePack);
        server.createContext("/resources", this::handleResource);
        server.createContext("/ota/bundle", this::handleBundle);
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

    private void handleLanguagePack(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String name = "langpack/" + query.get("release") + "/" + query.get("locale");
        byte[] pack = files.get(name);
        if (pack == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        String md5 = digest(pack, "MD5");
        sendJson(exchange, "{\"locale\":\"" + query.get("locale") + "\",\"release\":" + query.get("release")
                + ",\"content_checksum\":\"" + md5 + "\",\"download_checksum\":\"" + md5
                + "\",\"download_url\":\"" + endpoint() + "/files/" + name + "\"}");
    }

    private void handleResource(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String name = "resources/" + query.get("version") + "/" + query.get("flavor") + "/" + query.get("name");
        byte[] file = files.get(name);
        if (file == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        sendJson(exchange, "{\"download_url\":\"" + endpoint() + "/files/" + name + "\",\"file_checksum\":\""
                + digest(file, "MD5") + "\",\"file_sha256_checksum\":\"" + digest(file, "SHA-256")
                + "\",\"file_size\":" + file.length + "}");
    }

    private void handleBundle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        int above = Integer.parseInt(query.getOrDefault("version", "0"));
        String[] wanted = query.getOrDefault("files", "").split(",");
        int newest = -1;
        for (String name : files.keySet()) {
            String[] parts = name.split("/");
            if (parts.length == 3 && parts[0].equals("bundle")) {
                int version = Integer.parseInt(parts[1]);
                boolean complete = true;
                for (String file : wanted) {
                    complete &= files.containsKey("bundle/" + version + "/" + file);
                }
                if (complete && version > above && version > newest) {
                    newest = version;
                }
            }
        }
        if (newest < 0) {
            send(exchange, 204, new byte[0]);
            return;
        }
        StringBuilder json = new StringBuilder("{\"version\":" + newest + ",\"files\":{");
        for (int i = 0; i < wanted.length; i++) {
            String name = "bundle/" + newest + "/" + wanted[i];
            byte[] file = files.get(name);
            json.append(i == 0 ? "" : ",").append("\"").append(wanted[i]).append("\":{\"url\":\"").append(endpoint())
                    .append("/files/").append(name).append("\",\"size\":").append(file.length).append(",\"md5\":\"")
                    .append(digest(file, "MD5")).append("\"}");
        }
        sendJson(exchange, json.append("}}").toString());
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new java.util.HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String digest(byte[] bytes, String algorithm) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance(algorithm).digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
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
            java.nio.file.Path root = new File(args[0]).toPath();
            try (java.util.stream.Stream<java.nio.file.Path> walk = Files.walk(root)) {
                for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) walk.filter(Files::isRegularFile)::iterator) {
                    server.put(root.relativize(path).toString().replace(File.separatorChar, '/'), Files.readAllBytes(path));
                }
            }
        }
        System.out.println("Resource server stand-in at " + server.endpoint());
    }
}
