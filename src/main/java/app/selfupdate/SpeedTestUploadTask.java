/*
 * Opens an HTTP connection with the config's timeouts and sends the payload in chunks, timing each
 * one. It then waits for the response. Finally it publishes ping, samples, bytes sent, duration
 * and rate through the reporter.
 */
package app.selfupdate;

import android.os.SystemClock;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one timed HTTP upload of the execution's payload and writes the figures into the
 * controller's result, as {@link DownloadTask} does for a download.
 */
public final class SpeedTestUploadTask implements Callable<Object> {
    private final SpeedTestExecution task;
    private final SpeedTestReporter reporter;

    public SpeedTestUploadTask(SpeedTestExecution task, SpeedTestReporter reporter) {
        this.task = task;
        this.reporter = reporter;
    }

    @Override
    public Object call() {
        TaskConfig config = task.config;
        reporter.startResult(config.serverHost);
        List<Long[]> samples = new ArrayList<>();
        long startTime = SystemClock.elapsedRealtime();
        long sent = 0;
        // Starts at 1 so the rate below never divides by zero, even when nothing was written.
        long durationMs = 1;
        String error = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(config.url).openConnection();
            connection.setConnectTimeout((int) config.timeoutMs);
            connection.setReadTimeout((int) config.timeoutMs);
            connection.setDoOutput(true);
            // Fixed-length mode streams the body instead of buffering all of it inside the
            // connection first.
            connection.setFixedLengthStreamingMode(config.payload.length);
            connection.connect();
            reporter.setPing(SystemClock.elapsedRealtime() - startTime);
            long writeStart = SystemClock.elapsedRealtime();
            try (OutputStream out = connection.getOutputStream()) {
                for (int offset = 0; offset < config.payload.length && !Thread.currentThread().isInterrupted(); ) {
                    // At most 16384 bytes per write: a 40000-byte payload goes as 16384, 16384 and
                    // 7232, each adding a sample of elapsed time and byte count.
                    int count = Math.min(16384, config.payload.length - offset);
                    out.write(config.payload, offset, count);
                    offset += count;
                    sent += count;
                    durationMs = Math.max(SystemClock.elapsedRealtime() - writeStart, 1L);
                    samples.add(new Long[]{durationMs, (long) count});
                }
            }
            // The upload counts once the server has answered for the whole body.
            connection.getResponseCode();
            // An interrupt that arrives after the loop still marks the run cancelled, though the
            // figures are still published.
            if (Thread.currentThread().isInterrupted()) {
                error = "Cancelled";
            }
        } catch (IOException e) {
            // Any IO failure's message becomes the error; figures gathered so far are still
            // published.
            error = e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Rate is bits over seconds of writing: 1,000,000 bytes over 2000 ms gives 8,000,000 / 2.0
        // = 4,000,000 bits per second. The first argument is the total time, including connect and
        // response.
        reporter.publishResult(config.serverHost, SystemClock.elapsedRealtime() - startTime, samples, sent, durationMs,
                Math.round(sent * 8.0d / (durationMs / 1000.0d)), error);
        return null;
    }
}
