/*
 * Runs one HTTP request through HttpURLConnection on an executor thread and hands the outcome to
 * the caller through three shared objects. The constructor queues send at once. send connects,
 * writes the body and reads the status and headers. It then attaches the body stream to
 * responseStream and only after that completes responseFuture; on failure it attaches null and
 * fails the future. Closing the stream reports the bytes moved, and requestController may cancel
 * or re-prioritize the request from any thread.
 */
package app.selfupdate;

import android.os.RemoteException;
import android.os.SystemClock;

import com.facebook.proxygen.LigerSamplePolicy;
import com.facebook.tigon.iface.TigonRequestBuilder;
import com.facebook.video.heroplayer.ipc.ParcelableTigonStats;
import com.facebook.video.heroplayer.ipc.ParcelableXProcessTrafficShapingCommunication;
import com.facebook.video.heroplayer.ipc.TigonTraceListener;
import com.facebook.video.heroplayer.ipc.TigonTrafficShapingListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One video request sent over HTTP on the executor: the caller waits on {@link #responseFuture}
 * for the status and headers, then reads the body from {@link #responseStream}, and may cancel or
 * re-prioritize it through {@link #requestController}. When the body is closed, the bytes moved
 * are reported to the trace listener (when the request is sampled) and to the traffic shaping
 * listener.
 */
public final class TigonRequestHandle {
    /**
     * Created once when the class loads, so every handle in the process shares this id;
     * TRANSACTIONS gives each handle the next number, starting at 1.
     */
    private static final String LOG_SESSION = UUID.randomUUID().toString();
    private static final AtomicLong TRANSACTIONS = new AtomicLong();

    public final Controller requestController = new Controller();
    public final ResponseStream responseStream = new ResponseStream();
    public final ResponseFuture responseFuture = new ResponseFuture();
    public final RequestLogInfo requestLogInfo = new RequestLogInfo(LOG_SESSION, TRANSACTIONS.incrementAndGet());

    private final int instanceId;
    private final PreRequestListener preRequestListener;
    private final VideoRequest request;
    private final ByteBuffer body;
    private final LigerSamplePolicy samplePolicy;
    private final TigonTraceListener traceListener;
    private final TigonTrafficShapingListener trafficShapingListener;
    private final RequestCallbacks callbacks;
    private final boolean disableJavaRedirect;
    /**
     * Volatile because send writes it on the executor thread while cancel may read it from another
     * thread.
     */
    private volatile HttpURLConnection connection;
    /**
     * send writes startTime and bytesSent, and reportTransfer reads them when the body closes;
     * bytesSent stays 0 when there is no body.
     */
    private long startTime;
    private long bytesSent;

    public TigonRequestHandle(int instanceId, PreRequestListener preRequestListener, VideoRequest request,
            ByteBuffer body, Executor executor, LigerSamplePolicy samplePolicy, TigonTraceListener traceListener,
            TigonTrafficShapingListener trafficShapingListener, RequestCallbacks callbacks,
            boolean disableJavaRedirect) {
        this.instanceId = instanceId;
        this.preRequestListener = preRequestListener;
        this.request = request;
        this.body = body;
        this.samplePolicy = samplePolicy;
        this.traceListener = traceListener;
        this.trafficShapingListener = trafficShapingListener;
        this.callbacks = callbacks;
        this.disableJavaRedirect = disableJavaRedirect;
        // Queued last, after every field is set; send then runs on the executor thread, not the
        // caller's.
        executor.execute(this::send);
    }

    private void send() {
        TigonRequestBuilder builder = request.builder;
        startTime = SystemClock.elapsedRealtime();
        try {
            // The listener runs before the cancel check, so a cancel made during the listener
            // still stops the request before it connects.
            if (preRequestListener != null) {
                preRequestListener.onPreRequest();
            }
            if (requestController.cancelled) {
                throw new IOException("Request cancelled");
            }
            if (traceListener != null && samplePolicy.mFlowTimeSampled) {
                traceListener.onStarted();
            }
            // The priority is read only here, so a changePriority call after this point does not
            // affect this request.
            Thread.currentThread().setPriority(requestController.threadPriority());
            // A0C is used as the URL, A0B as the method, and A06 and A08, cast to int, as the
            // connect and read timeouts in milliseconds.
            HttpURLConnection conn = (HttpURLConnection) new URL(builder.A0C).openConnection();
            // Stored before any network I/O, so cancel can disconnect the connection while send
            // waits on it.
            connection = conn;
            conn.setRequestMethod(builder.A0B);
            conn.setConnectTimeout((int) builder.A06);
            conn.setReadTimeout((int) builder.A08);
            conn.setInstanceFollowRedirects(!disableJavaRedirect);
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                // Copies from the buffer's position to its limit; get advances the position, so
                // the buffer is left consumed.
                byte[] bytes = new byte[body.remaining()];
                body.get(bytes);
                bytesSent = bytes.length;
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = conn.getResponseCode();
            // Keys are case-insensitive, and only the first value of each header is kept. The null
            // key, which HttpURLConnection uses for the status line, is skipped.
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            // Error statuses are read from the error stream; when that stream is null, readers get
            // a "No response body" exception.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // Attached before the future completes, so a caller that receives the response can
            // read it straight away.
            responseStream.attach(in);
            HttpResponse2 response = new HttpResponse2(status, headers,
                    new HttpResponse2.Body(responseStream, conn.getContentLengthLong()));
            if (callbacks != null) {
                callbacks.onResponse(instanceId, status);
            }
            responseFuture.set(response);
        } catch (IOException | RemoteException | RuntimeException e) {
            responseStream.attach(null);
            if (callbacks != null) {
                callbacks.onError(instanceId, e);
            }
            responseFuture.fail(e instanceof IOException ? e : new IOException(e));
        }
    }

    /**
     * Called by a close that finds a stream. The duration runs from the start of send to now, and
     * the trace narrows the counts and times to int. The traffic shaping listener hears of every
     * transfer, the trace listener only of measurement-sampled ones.
     */
    private void reportTransfer(long bytesReceived) {
        long end = SystemClock.elapsedRealtime();
        try {
            if (traceListener != null && samplePolicy.mHttpMeasurementSampled) {
                traceListener.onTrace(new ParcelableTigonStats(null, 0, (int) bytesSent, (int) bytesReceived,
                        (int) (end - startTime), request.builder.A0C, startTime, end), "video");
            }
            if (trafficShapingListener != null) {
                trafficShapingListener.onTrafficShapingUpdate(
                        new ParcelableXProcessTrafficShapingCommunication(bytesSent, bytesReceived));
            }
        } catch (RemoteException e) {
            // A listener in a process that went away misses the report.
        }
    }

    /** Cancels the request or re-prioritizes it (0 highest to 2 lowest). */
    public final class Controller {
        volatile boolean cancelled;
        private volatile int priority = 1;

        /**
         * Sets the flag and disconnects the connection if send has opened one. It fails the future
         * only when the future is not yet done, checking while holding the future's monitor.
         */
        public void cancel() {
            cancelled = true;
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
            synchronized (responseFuture) {
                if (!responseFuture.done) {
                    responseFuture.fail(new IOException("Request cancelled"));
                }
            }
        }

        public void changePriority(int priority) {
            this.priority = priority;
        }

        /**
         * Example: 0 gives Thread.MAX_PRIORITY (10) and 2 gives MIN_PRIORITY (1); 1 or any other
         * value gives NORM_PRIORITY (5).
         */
        int threadPriority() {
            return priority == 0 ? Thread.MAX_PRIORITY : priority == 2 ? Thread.MIN_PRIORITY : Thread.NORM_PRIORITY;
        }
    }

    /** The response body, readable once the response has come; counts the bytes read. */
    public final class ResponseStream extends InputStream {
        private InputStream in;
        private boolean attached;
        private long received;

        /**
         * attached is set even for a null stream, so waiting readers always wake; they then fail
         * in stream().
         */
        synchronized void attach(InputStream stream) {
            in = stream;
            attached = true;
            notifyAll();
        }

        /**
         * Blocks until attach or close, and turns an interrupt into an IOException. A null stream,
         * from a failed request or after close, throws.
         */
        private synchronized InputStream stream() throws IOException {
            while (!attached) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            if (in == null) {
                throw new IOException("No response body");
            }
            return in;
        }

        @Override
        public int read() throws IOException {
            int b = stream().read();
            if (b >= 0) {
                received++;
            }
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int n = stream().read(buffer, offset, length);
            if (n > 0) {
                received += n;
            }
            return n;
        }

        @Override
        public long skip(long n) throws IOException {
            // Skipped bytes count as received too, so the reported total includes them.
            long skipped = stream().skip(n);
            received += skipped;
            return skipped;
        }

        /**
         * Takes the stream out and sets attached under the lock, so waiting readers wake; closing
         * and reporting happen outside the lock. Only a close that finds a stream reports, so
         * repeated closes report once.
         */
        @Override
        public void close() throws IOException {
            InputStream stream;
            synchronized (this) {
                stream = in;
                in = null;
                attached = true;
                notifyAll();
            }
            if (stream != null) {
                stream.close();
                reportTransfer(received);
            }
        }
    }
}
