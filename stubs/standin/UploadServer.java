// Stands in for the media upload server (chunked video sessions and whole-file photo uploads), on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the media upload server: listens on 127.0.0.1 under /upload and stores what it
 * receives. POST /upload/start with {"file_size": N, ...} opens a session and answers its
 * upload_session_id and video_id; POST /upload/chunk?session=S&amp;offset=O writes the body at O
 * (partitions of one upload go in side by side) and answers the next offset after it, or, for an
 * offset outside the file, error sub-code 1363037 with the first range still missing;
 * POST /upload/finish?session=S answers the video_id once all N bytes came; POST /upload/file?name=F
 * stores a whole file and answers its fbid. The bytes received are kept by id (and written to the
 * folder of -Dupload.storage when set). Run: java standin.UploadServer; port from -Dupload.port
 * (default 8382). Point the app at it with -Dupload.endpoint=http://127.0.0.1:PORT/upload.
 */
public final class UploadServer {
    public static final String PORT_PROPERTY = "upload.port";
    public static final String STORAGE_PROPERTY = "upload.storage";
    public static final int DEFAULT_PORT = 8382;

    private static final Pattern FILE_SIZE = Pattern.compile("\"file_size\"\\s*:\\s*(\\d+)");

    /** An open chunked upload. */
    private static final class Session {
        final String videoId;
        final long size;
        final byte[] bytes;
        final BitSet received = new BitSet();

        Session(String videoId, long size) {
            this.videoId = videoId;
            this.size = size;
            this.bytes = new byte[(int) size];
        }
    }

    private final HttpServer server;
    private final AtomicLong nextId = new AtomicLong(1000);
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> received = new ConcurrentHashMap<>();
    private final Map<String, String> startRequests = new ConcurrentHashMap<>();
    private final AtomicInteger dropped = new AtomicInteger();

    private UploadServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/upload/", this::handle);
        server.start();
    }

    /** Starts on the given port; 0 picks a free one. */
    public static UploadServer start(int port) throws IOException {
        return new UploadServer(port);
    }

    /** The URL to put in the upload.endpoint setting. */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    /** The bytes stored under a video id or fbid, or null. */
    public byte[] received(String id) {
        return received.get(id);
    }

    /** The start request of the session that made the video id, or null. */
    public String startRequest(String videoId) {
        return startRequests.get(videoId);
    }

    /** The next n requests are dropped: the connection closes without an answer. */
    public void dropNextRequests(int n) {
        dropped.set(n);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (dropped.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            exchange.close();
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath().substring("/upload/".length());
        switch (path) {
            case "start":
                start(exchange, new String(body, StandardCharsets.UTF_8));
                break;
            case "chunk":
                chunk(exchange, sessions.get(query.get("session")), Long.parseLong(query.getOrDefault("offset", "-1")), body);
                break;
            case "finish":
                finish(exchange, query.get("session"));
                break;
            case "file":
                String fbid = Long.toString(nextId.incrementAndGet());
                store(fbid, query.getOrDefault("name", fbid), body);
                send(exchange, 200, "{\"fbid\":\"" + fbid + "\"}");
                break;
            default:
                send(exchange, 404, error(404, 0, "No such upload call: " + path, null));
        }
    }

    private void start(HttpExchange exchange, String request) throws IOException {
        Matcher size = FILE_SIZE.matcher(request);
        if (!size.find()) {
            send(exchange, 400, error(100, 0, "file_size is required", null));
            return;
        }
        String sessionId = Long.toString(nextId.incrementAndGet());
        String videoId = Long.toString(nextId.incrementAndGet());
        sessions.put(sessionId, new Session(videoId, Long.parseLong(size.group(1))));
        startRequests.put(videoId, request);
        send(exchange, 200, "{\"upload_session_id\":\"" + sessionId + "\",\"video_id\":\"" + videoId
                + "\",\"start_offset\":0,\"end_offset\":" + size.group(1) + "}");
    }

    private void chunk(HttpExchange exchange, Session session, long offset, byte[] body) throws IOException {
        if (session == null) {
            send(exchange, 400, error(100, 0, "No such upload session", null));
            return;
        }
        long next;
        synchronized (session) {
            if (offset < 0 || offset >= session.size) {
                next = -1;
            } else {
                int length = (int) Math.min(body.length, session.size - offset);
                System.arraycopy(body, 0, session.bytes, (int) offset, length);
                session.received.set((int) offset, (int) offset + length);
                next = offset + length;
            }
        }
        if (next < 0) {
            long missing = session.received.nextClearBit(0);
            String range = "{\\\"start_offset\\\":" + missing + ",\\\"end_offset\\\":" + session.size + "}";
            send(exchange, 400, error(6001, 1363037, "Invalid offset " + offset, range));
            return;
        }
        send(exchange, 200, "{\"start_offset\":" + next + ",\"end_offset\":" + session.size + "}");
    }

    private void finish(HttpExchange exchange, String sessionId) throws IOException {
        Session session = sessionId == null ? null : sessions.get(sessionId);
        if (session == null || session.received.cardinality() != session.size) {
            send(exchange, 400, error(100, 0, "Upload session is not complete", null));
            return;
        }
        sessions.remove(sessionId);
        store(session.videoId, session.videoId, session.bytes);
        send(exchange, 200, "{\"success\":true,\"video_id\":\"" + session.videoId + "\"}");
    }

    private void store(String id, String name, byte[] bytes) throws IOException {
        received.put(id, bytes);
        String folder = System.getProperty(STORAGE_PROPERTY);
        if (folder != null) {
            Path dir = Paths.get(folder);
            Files.createDirectories(dir);
            Files.write(dir.resolve(id + "_" + name), bytes);
        }
    }

    private static String error(int code, int subcode, String message, String data) {
        return "{\"error\":{\"code\":" + code + ",\"error_subcode\":" + subcode + ",\"message\":\"" + message + "\""
                + (data == null ? "" : ",\"error_data\":\"" + data + "\"") + "}}";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String answer) throws IOException {
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        UploadServer server = start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
        System.out.println("Upload server stand-in at " + server.endpoint());
    }
}
