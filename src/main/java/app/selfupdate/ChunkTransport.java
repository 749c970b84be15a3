/*
 * Every public call queues its work on the transport's executor and ends in send, which opens one
 * POST connection per request. Open connections are tracked per TransferRequest so that
 * cancelRequest can drop them, and counts of sent bytes and failures go into the shared stats. The
 * callback gets the raw answer text on success.
 */
package app.selfupdate;

import com.facebook.http.protocol.ApiErrorResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The upload transport over HTTP: starts an upload session, sends the byte ranges of a file into
 * it, ends it, and uploads whole files. Each call runs on the transport's executor and answers
 * through its callback: the server's JSON answer, or an error that is fatal when the request got
 * no answer (a dropped connection) and not fatal when the server answered with an error. The upload
 * endpoint is the {@code upload.endpoint} setting; without it, the transport's host. Requests wait
 * as long as the transport's network settings allow.
 */
public final class ChunkTransport implements UploadTransport {
    /**
     * Read by endpoint() on every request, so setting the system property takes effect on the next
     * request.
     */
    public static final String ENDPOINT_PROPERTY = "upload.endpoint";
    private static final int BLOCK_SIZE = 16 * 1024;

    private final TransportHolder holder;
    private final TransferStats stats = new TransferStats();
    /**
     * Connections still in flight for each request, for cancelRequest to disconnect. A concurrent
     * map, because executor threads and cancelling callers touch it at once.
     */
    private final Map<TransferRequest, Set<HttpURLConnection>> inFlight = new ConcurrentHashMap<>();

    public ChunkTransport(TransportHolder holder) {
        this.holder = holder;
    }

    /** The base URL the upload requests go to. */
    public String endpoint() {
        HttpTransport transport = holder.transport;
        // The scheme follows the transport's secure flag, with the path /upload under its host.
        String fallback = (transport.secure ? "https://" : "http://") + transport.host + "/upload";
        return System.getProperty(ENDPOINT_PROPERTY, fallback);
    }

    @Override
    public TransferStats getStats() {
        return stats;
    }

    @Override
    public void sendStartStream(TransferRequest request, TransferCallback handler) {
        // The request's content is the whole POST body, sent as UTF-8 with no query.
        run(request, "/start", null, request.content.getBytes(StandardCharsets.UTF_8), null, handler);
    }

    @Override
    public void sendEndStream(TransferRequest request, TransferCallback handler) {
        // The session id is parsed here on the caller's thread, before anything is queued, so
        // content without upload_session_id throws IllegalArgumentException from this call.
        run(request, "/finish", "session=" + sessionId(request), new byte[0], null, handler);
    }

    @Override
    public void transferSegment(TransferRequest request, UploadSource segment, UploadListener callback,
            TransferCallback handler) {
        // The segment is read on the executor thread, and a read failure is reported as not fatal,
        // with nothing sent.
        holder.transport.executor.execute(() -> {
            byte[] body;
            try {
                body = read(segment);
            } catch (IOException e) {
                handler.onError(e, false);
                return;
            }
            send(request, "/chunk", "session=" + sessionId(request) + "&offset=" + segment.offset, body, callback,
                    handler);
        });
    }

    @Override
    public void uploadFile(File file, TransferCallback handler) {
        // A fresh TransferRequest named after the file keys only this upload's connection.
        TransferRequest request = new TransferRequest(file.getName());
        holder.transport.executor.execute(() -> {
            byte[] body;
            try {
                body = Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                handler.onError(e, false);
                return;
            }
            send(request, "/file", "name=" + file.getName(), body, null, handler);
        });
    }

    /** Stops the request's transfers in flight; their callbacks then get a fatal error. */
    public void cancelRequest(TransportRequest request) {
        // Disconnecting makes a blocked write or read throw IOException, which send reports.
        Set<HttpURLConnection> connections = inFlight.remove(request.request);
        if (connections != null) {
            for (HttpURLConnection connection : connections) {
                connection.disconnect();
            }
        }
    }

    private void run(TransferRequest request, String path, String query, byte[] body, UploadListener listener,
            TransferCallback handler) {
        holder.transport.executor.execute(() -> send(request, path, query, body, listener, handler));
    }

    private void send(TransferRequest request, String path, String query, byte[] body, UploadListener listener,
            TransferCallback handler) {
        String answer;
        int status;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(endpoint() + path + (query == null ? "" : "?" + query));
            connection = (HttpURLConnection) url.openConnection();
            // Registered before any I/O, so a cancel during connect or transfer can reach it.
            inFlight.computeIfAbsent(request, r -> ConcurrentHashMap.newKeySet()).add(connection);
            NetworkConfig config = holder.transport.networkConfig;
            // Timeouts are set only for a NetworkConfigProvider; otherwise the connection keeps
            // its defaults.
            if (config instanceof NetworkConfigProvider) {
                connection.setConnectTimeout(((NetworkConfigProvider) config).connectTimeoutMs);
                connection.setReadTimeout(((NetworkConfigProvider) config).readTimeoutMs);
            }
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Content-Length is set to the body size, and the body is streamed rather than
            // buffered by the connection.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                // Writes in 16 KiB blocks and reports the fraction written after each: a
                // 40960-byte body reports 0.4, 0.8 and 1.0, and an empty body reports nothing.
                for (int sent = 0; sent < body.length; sent += BLOCK_SIZE) {
                    int count = Math.min(BLOCK_SIZE, body.length - sent);
                    out.write(body, sent, count);
                    if (listener != null) {
                        listener.onProgress((sent + count) / (float) body.length);
                    }
                }
            }
            status = connection.getResponseCode();
            // A status of 400 or above reads the error stream, which may be null and then gives an
            // empty answer.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            answer = in == null ? "" : readAll(in);
            // Only requests that got a status are counted, with their body size.
            stats.recordRequest(body.length);
        } catch (IOException e) {
            stats.recordFailure();
            handler.onError(e, true);
            return;
        } finally {
            // Runs on every path, so a finished connection is no longer reachable by
            // cancelRequest; the request's set itself stays in the map.
            Set<HttpURLConnection> connections = inFlight.get(request);
            if (connections != null) {
                connections.remove(connection);
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The catch returns before this point, so status and answer are always set here.
        if (status >= 400) {
            stats.recordFailure();
            handler.onError(new ApiErrorException(toError(status, answer)), false);
        } else {
            handler.onMessage(answer);
        }
    }

    private static String sessionId(TransferRequest request) {
        try {
            return new JSONObject(request.content).getString("upload_session_id");
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a started upload session: " + request.content, e);
        }
    }

    private static ApiErrorResult toError(int status, String answer) {
        try {
            // Each field of the answer's error object falls back when absent: code to the status,
            // subcode to 0, message to "HTTP <status>", data to null.
            JSONObject error = new JSONObject(answer).getJSONObject("error");
            return new ApiErrorResult(error.optInt("code", status), error.optInt("error_subcode", 0),
                    error.optString("message", "HTTP " + status), error.optString("error_data", null));
        } catch (JSONException e) {
            // A body that is not JSON, or has no error object, keeps the raw body as data: status
            // 502 with an HTML page gives 502, 0, "HTTP 502" and that page.
            return new ApiErrorResult(status, 0, "HTTP " + status, answer);
        }
    }

    private static byte[] read(UploadSource segment) throws IOException {
        byte[] bytes = new byte[(int) segment.length];
        try (RandomAccessFile file = new RandomAccessFile(segment.file, "r")) {
            // readFully throws EOFException when the file ends before the segment's length, which
            // transferSegment reports as not fatal.
            file.seek(segment.offset);
            file.readFully(bytes);
        }
        return bytes;
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
