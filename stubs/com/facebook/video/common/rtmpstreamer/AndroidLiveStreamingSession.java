// Stands in for the live streaming library's session (the native RTMP broadcast session).
package com.facebook.video.common.rtmpstreamer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import javax.net.ssl.SSLSocketFactory;

import com.facebook.xanalytics.XAnalyticsHolder;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * One live broadcast session. It connects to the publish URL of its config (host and port), sends
 * a header with the publish path (and the video size, when set), then the audio and video frames
 * it is given, each as one message: a type byte, a 4-byte length and the payload ('H' header, 'A'
 * audio, 'V' video, 'I' and 'R' interruption start and end, 'S' speed test payload, 'E' end of
 * stream). After connecting it runs an upload speed test when the config asks for one. A lost
 * connection is retried as the config says; the subclass is told of each event on the session's
 * own thread. A stream that ends without its owner closing it (the server ended it, or the
 * connection could not be made again) releases the session itself. It answers the network state
 * (0 sending, 1 interrupted or stopped) and adapts the bitrate to its send queue.
 */
public abstract class AndroidLiveStreamingSession {
    private static final byte[] CLOSE = new byte[0];
    private static final byte[] CLOSE_WITH_EOS = new byte[0];
    /** The speed test state the session reports on a finished test. */
    public static final int SPEED_TEST_SUCCEEDED = 2;

    /** The analytics events of the session, written through the analytics holder when flushed. */
    public static final class XAnalyticsNative {
        private final XAnalyticsHolder holder;
        private final List<String> events = new ArrayList<>();

        XAnalyticsNative(XAnalyticsHolder holder) {
            this.holder = holder;
        }

        /** Adds an event to write at the next flush. */
        public synchronized void add(String event) {
            events.add(event);
        }

        public synchronized void flush() {
            for (String event : events) {
                holder.log("live_session", event);
            }
            events.clear();
        }
    }

    public final XAnalyticsNative mXAnalyticsNative;
    private final Map<String, Object> settings;
    private final Object tlsFactoryHolder;
    private final LinkedBlockingDeque<byte[]> queue = new LinkedBlockingDeque<>();
    private final Thread sender;
    private volatile Socket socket;
    private volatile DataOutputStream out;
    private volatile boolean interrupted;
    private volatile boolean closing;
    private volatile boolean closedByOwner;
    private volatile boolean released;
    private volatile long speedTestStart;
    private volatile int speedTestBytes;

    /** An "rtmps" publish URL is connected over TLS when a TLS factory holder is given. */
    protected AndroidLiveStreamingSession(AndroidLiveStreamingConfig config, Object tlsFactoryHolder,
            XAnalyticsHolder analyticsHolder) {
        this.settings = config.settings;
        this.tlsFactoryHolder = tlsFactoryHolder;
        this.mXAnalyticsNative = new XAnalyticsNative(analyticsHolder);
        this.sender = new Thread(this::run, "live-session");
        this.sender.setDaemon(true);
        this.sender.start();
    }

    // What the session tells its owner, on the session's thread.

    protected abstract void onConnectionLost();

    protected abstract void onConnectionRestored();

    protected abstract void onMetadata(String name, String value);

    protected abstract void onSpeedTestFinished(int state, long bandwidth, long timeTakenMs, boolean passesThreshold);

    /** The stream ended: by the server, after the retries ran out, or by close. */
    protected abstract void onClosed(boolean speedTestCancelled);

    protected abstract void onReleased();

    private Object setting(String name, Object defaultValue) {
        Object value = settings.get(name);
        return value != null ? value : defaultValue;
    }

    private int intSetting(String name, int defaultValue) {
        return ((Number) setting(name, defaultValue)).intValue();
    }

    private boolean boolSetting(String name) {
        return Boolean.TRUE.equals(setting(name, false));
    }

    private static byte[] message(char type, byte[] payload, int offset, int size) {
        ByteBuffer message = ByteBuffer.allocate(5 + size);
        message.put((byte) type).putInt(size).put(payload, offset, size);
        return message.array();
    }

    private static byte[] message(char type, ByteBuffer data, int offset, int size) {
        ByteBuffer source = data.duplicate();
        source.position(offset);
        byte[] payload = new byte[size];
        source.get(payload, 0, size);
        return message(type, payload, 0, size);
    }

    private boolean connect() {
        String url = (String) setting("rtmpPublishUrl", setting("fblivePublishUrl", null));
        if (url == null) {
            return false;
        }
        int retries = intSetting("streamNetworkConnectionRetryCount", 3);
        long delayMs = (long) (((Number) setting("streamNetworkConnectionRetryDelayInSeconds", 1)).doubleValue() * 1000);
        for (int attempt = 0; attempt <= retries && !closing; attempt++) {
            try {
                URI uri = URI.create(url);
                if (socket != null) {
                    socket.close();
                }
                Socket connection = "rtmps".equals(uri.getScheme()) && tlsFactoryHolder != null
                        ? SSLSocketFactory.getDefault().createSocket() : new Socket();
                connection.connect(new InetSocketAddress(uri.getHost(), uri.getPort()),
                        intSetting("connectTimeoutMs", 10000));
                socket = connection;
                out = new DataOutputStream(connection.getOutputStream());
                Thread reader = new Thread(() -> read(connection), "live-session-reader");
                reader.setDaemon(true);
                reader.start();
                String query = "?broadcast=" + setting("broadcastId", "");
                for (String name : new String[] {"streamVideoWidth", "streamVideoHeight", "videoAspectRatio", "streamingMode"}) {
                    if (settings.containsKey(name)) {
                        query += "&" + name + "=" + settings.get(name);
                    }
                }
                byte[] header = (uri.getPath() + query).getBytes(StandardCharsets.UTF_8);
                out.write(message('H', header, 0, header.length));
                out.flush();
                mXAnalyticsNative.add("connected " + url);
                return true;
            } catch (IOException e) {
                mXAnalyticsNative.add("connect failed " + e);
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException stop) {
                    return false;
                }
            }
        }
        return false;
    }

    private void read(Socket connection) {
        try {
            DataInputStream in = new DataInputStream(connection.getInputStream());
            while (true) {
                char type = (char) in.readUnsignedByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                if (type == 'M') {
                    String text = new String(payload, StandardCharsets.UTF_8);
                    int split = text.indexOf('\0');
                    onMetadata(text.substring(0, split), text.substring(split + 1));
                } else if (type == 'K') {
                    finishSpeedTest();
                } else if (type == 'E') {
                    mXAnalyticsNative.add("ended by server");
                    closing = true;
                    queue.offer(CLOSE);
                }
            }
        } catch (IOException e) {
            // The sender sees the lost connection on its next write.
        }
    }

    private void startSpeedTest() throws IOException {
        if (!boolSetting("runSpeedTestAfterConnect") || boolSetting("disableSpeedTest")) {
            return;
        }
        speedTestBytes = intSetting("streamNetworkSpeedTestPayloadSizeInBytes", 100000);
        speedTestStart = System.nanoTime();
        out.write(message('S', new byte[speedTestBytes], 0, speedTestBytes));
        out.flush();
    }

    private void finishSpeedTest() {
        long start = speedTestStart;
        if (start == 0) {
            return;
        }
        speedTestStart = 0;
        long timeMs = Math.max(1, (System.nanoTime() - start) / 1_000_000);
        long bandwidth = speedTestBytes * 8L * 1000 / timeMs;
        double threshold = ((Number) setting("speedTestMinimumBandwidthThreshold", 0)).doubleValue();
        onSpeedTestFinished(SPEED_TEST_SUCCEEDED, bandwidth, timeMs, bandwidth >= threshold);
    }

    private void run() {
        boolean connected = connect();
        try {
            if (connected) {
                startSpeedTest();
            }
        } catch (IOException e) {
            connected = false;
        }
        while (connected) {
            byte[] next;
            try {
                next = queue.take();
            } catch (InterruptedException e) {
                break;
            }
            if (next == CLOSE || next == CLOSE_WITH_EOS) {
                try {
                    if (next == CLOSE_WITH_EOS) {
                        out.write(message('E', new byte[0], 0, 0));
                    }
                    out.flush();
                } catch (IOException e) {
                    mXAnalyticsNative.add("close failed " + e);
                }
                break;
            }
            try {
                out.write(next);
                out.flush();
            } catch (IOException e) {
                if (closing) {
                    break;
                }
                // The network dropped: the message is sent again once a new connection is up.
                queue.offerFirst(next);
                mXAnalyticsNative.add("connection lost " + e);
                onConnectionLost();
                connected = connect();
                if (connected) {
                    onConnectionRestored();
                }
            }
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            mXAnalyticsNative.add("socket close failed " + e);
        }
        boolean speedTestCancelled = speedTestStart != 0;
        speedTestStart = 0;
        onClosed(speedTestCancelled);
        if (!closedByOwner) {
            destroyNative();
        }
    }

    public void sendAudioData(ByteBuffer data, int offset, int size, int channel, int sampleRate, int flags) {
        if (!closing) {
            queue.offer(message('A', data, offset, size));
        }
    }

    public void sendVideoData(ByteBuffer data, int offset, int size, int flags, int frameRate, int bitRate) {
        if (!closing) {
            queue.offer(message('V', data, offset, size));
        }
    }

    /** Tells the server the bitrate the stream now sends at. */
    public void setBitrate(int kbps) {
        queue.offer(message('B', ByteBuffer.allocate(4).putInt(kbps).array(), 0, 4));
    }

    public void sendStreamInterrupted() {
        interrupted = true;
        queue.offer(message('I', new byte[0], 0, 0));
    }

    public void sendStreamInterruptionEnded() {
        interrupted = false;
        queue.offer(message('R', new byte[0], 0, 0));
    }

    public int getCurrentNetworkState(boolean streamingStopped) {
        return streamingStopped || interrupted ? 1 : 0;
    }

    /** Lowers the bitrate by a fifth while frames wait to be sent, else raises it by a tenth. */
    public int computeNewBitrate(int currentKbps, Map stats) {
        int max = intSetting("maxBitrateOverride", -1);
        int min = intSetting("minBitrateOverride", -1);
        int next = queue.size() > 30 ? currentKbps * 4 / 5 : currentKbps * 11 / 10;
        if (max > 0) {
            next = Math.min(next, max);
        }
        if (min > 0) {
            next = Math.max(next, min);
        }
        return next;
    }

    public int getABRComputeInterval() {
        return intSetting("streamNetworkMeasurementsIntervalInMs", 1000);
    }

    /** The quantizer of key frames: finer on a short send queue. */
    public int getIFrameQP() {
        return queue.size() > 30 ? 34 : 28;
    }

    /** Sends what is queued, then the end of the stream, and closes. */
    public void close() {
        finish(CLOSE_WITH_EOS);
    }

    public void closeWithoutEOS() {
        finish(CLOSE);
    }

    private void finish(byte[] marker) {
        closedByOwner = true;
        if (closing) {
            return;
        }
        closing = true;
        queue.offer(marker);
        try {
            sender.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Frees the session; it may not be used afterwards. */
    public synchronized void destroyNative() {
        if (released) {
            return;
        }
        released = true;
        closing = true;
        sender.interrupt();
        onReleased();
    }
}
