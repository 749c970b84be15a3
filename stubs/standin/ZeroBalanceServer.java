// Stands in for a mobile carrier's zero-balance endpoints (the paid ping URL and the free pixel), on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for a carrier's zero-balance check on 127.0.0.1. The carrier lets the free pixel
 * (/free_pixel) through whatever the balance; the paid URL (/ping) goes through while the
 * subscriber has data balance left, and is redirected to the carrier's top-up portal once it is
 * spent. Each paid ping that goes through uses up its size in bytes. Run: java
 * standin.ZeroBalanceServer [balance]; port from -Dzero.port (default 8382). Point the app at it
 * with -Dzero.balance.endpoint=http://127.0.0.1:PORT.
 */
public final class ZeroBalanceServer {
    public static final String PORT_PROPERTY = "zero.port";
    public static final int DEFAULT_PORT = 8382;
    private static final byte[] PIXEL = {'G', 'I', 'F', '8', '9', 'a'};

    private final HttpServer server;
    private final AtomicLong balanceBytes = new AtomicLong();

    private ZeroBalanceServer(int port, long balance) throws IOException {
        balanceBytes.set(balance);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ping", this::handlePing);
        server.createContext("/free_pixel", exchange -> send(exchange, 200, PIXEL));
        server.start();
    }

    /** Starts on the given port (0 picks a free one) with the subscriber's balance in bytes. */
    public static ZeroBalanceServer start(int port, long balance) throws IOException {
        return new ZeroBalanceServer(port, balance);
    }

    /** The URL to put in the zero.balance.endpoint setting. */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public long balance() {
        return balanceBytes.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handlePing(HttpExchange exchange) throws IOException {
        long left = balanceBytes.getAndUpdate(b -> b >= PIXEL.length ? b - PIXEL.length : b);
        if (left < PIXEL.length) {
            exchange.getResponseHeaders().set("Location", endpoint() + "/topup");
            send(exchange, 302, new byte[0]);
        } else {
            send(exchange, 200, PIXEL);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        long balance = args.length > 0 ? Long.parseLong(args[0]) : 0;
        ZeroBalanceServer server = start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT), balance);
        System.out.println("Zero-balance stand-in at " + server.endpoint());
    }
}
