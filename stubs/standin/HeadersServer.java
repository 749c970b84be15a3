// Stands in for the zero-rating headers server (the carrier's headers config and the subscriber's number), on 127.0.0.1.
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the zero-rating headers server: GET /fos_headers?mccmnc=CARRIER answers the
 * carrier's headers config ({"config": {...}, "msisdn": {...}}): a carrier with a subscriber
 * number registered through {@link #subscriber} is enabled, its id is the MCC/MNC as a number,
 * and the number comes back base64-encoded and masked but for its last four digits; any other
 * carrier answers 404. Run: java standin.HeadersServer; port from -Dzeroheaders.port (default
 * 8382). Point the app at it with -Dzeroheaders.endpoint=http://127.0.0.1:PORT/fos_headers.
 */
public final class HeadersServer {
    public static final String PORT_PROPERTY = "zeroheaders.port";
    public static final int DEFAULT_PORT = 8382;
    private static final int TTL_SECONDS = 3600;

    private final HttpServer server;
    private final Map<String, String> subscribers = new ConcurrentHashMap<>();

    private HeadersServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/fos_headers", this::handle);
        server.start();
    }

    /** Starts on the given port; 0 picks a free one. */
    public static HeadersServer start(int port) throws IOException {
        return new HeadersServer(port);
    }

    /** The URL to put in the zeroheaders.endpoint setting. */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/fos_headers";
    }

    /** The number the carrier's network reports for this device. */
    public void subscriber(String mccmnc, String msisdn) {
        subscribers.put(mccmnc, msisdn);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String carrier = "";
        if (query != null && query.startsWith("mccmnc=")) {
            carrier = URLDecoder.decode(query.substring("mccmnc=".length()), "UTF-8");
        }
        String msisdn = subscribers.get(carrier);
        if (msisdn == null) {
            send(exchange, 404, "{\"error\":\"unknown carrier " + carrier + "\"}");
            return;
        }
        ObjectMapper json = new ObjectMapper();
        ObjectNode answer = json.createObjectNode();
        ObjectNode config = answer.putObject("config");
        config.put("enabled", true);
        config.put("ttl_in_sec", TTL_SECONDS);
        config.put("carrier_id", Integer.parseInt(carrier));
        config.put("carrier_name", "Carrier " + carrier);
        config.put("uri", exchange.getRequestURI().toString());
        config.put("consent_required", false);
        ObjectNode number = answer.putObject("msisdn");
        number.put("ttl_in_sec", TTL_SECONDS);
        number.put("encrypted", Base64.getEncoder().encodeToString(msisdn.getBytes(StandardCharsets.UTF_8)));
        number.put("masked", msisdn.substring(0, Math.max(0, msisdn.length() - 4)).replaceAll("\\d", "*")
                + msisdn.substring(Math.max(0, msisdn.length() - 4)));
        send(exchange, 200, json.writeValueAsString(answer));
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HeadersServer server = start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
        for (int i = 0; i + 1 < args.length; i += 2) {
            server.subscriber(args[i], args[i + 1]);
        }
        System.out.println("Headers server stand-in at " + server.endpoint());
    }
}
