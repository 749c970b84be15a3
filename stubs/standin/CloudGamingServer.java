// Stands in for the REST API's cloud gaming native player endpoint (create-session), on 127.0.0.1.
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the cloud gaming session server: listens on 127.0.0.1 at /games/cg/native_player/
 * and answers a posted create-session form (sdp_offer, app_id, session_id, aspect_ratio) for a
 * game it hosts with {"payload":{"payload":{...}}}: an SDP answer to the offer, the game's
 * channel labels and a screen of the game's width at the asked aspect ratio. A game it does not
 * host, or a request without an offer, is answered 404. Run: java standin.CloudGamingServer
 * APP_ID:WIDTH...; port from -Dcloudgaming.port (default 8382). Point the app at it with
 * -Dapi.endpoint=http://127.0.0.1:PORT/.
 */
public final class CloudGamingServer {
    public static final String PORT_PROPERTY = "cloudgaming.port";
    public static final int DEFAULT_PORT = 8382;

    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final Map<String, Integer> widths = new ConcurrentHashMap<>();

    private CloudGamingServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/games/cg/native_player/", this::handle);
        server.start();
    }

    /** Starts on the given port; 0 picks a free one. */
    public static CloudGamingServer start(int port) throws IOException {
        return new CloudGamingServer(port);
    }

    /** The address to put in the api.endpoint setting. */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Hosts the game, streamed at the given width. */
    public void host(String appId, int width) {
        widths.put(appId, width);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        Integer width = widths.get(form.get("app_id"));
        String offer = form.get("sdp_offer");
        int status = 404;
        String answer = "{\"error\":\"no such game\"}";
        if (width != null && offer != null && "POST".equals(exchange.getRequestMethod())) {
            float aspectRatio = "null".equals(form.get("aspect_ratio")) ? 1f : Float.parseFloat(form.get("aspect_ratio"));
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("sdpAnswer", "answer to " + offer);
            session.put("inputChannelLabel", "input-" + form.get("session_id"));
            session.put("lifecycleChannelLabel", "lifecycle-" + form.get("session_id"));
            session.put("screenSize", Map.of("width", width, "height", Math.round(width / aspectRatio)));
            status = 200;
            answer = "for (;;);" + JSON.writeValueAsString(Map.of("payload", Map.of("payload", session)));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        CloudGamingServer server = start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
        for (String game : args) {
            String[] parts = game.split(":");
            server.host(parts[0], Integer.parseInt(parts[1]));
        }
        System.out.println("Cloud gaming stand-in at " + server.endpoint());
    }
}
