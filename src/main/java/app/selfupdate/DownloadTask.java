/*
 * Downloads the configured URL on an executor thread, measuring connect latency and throughput,
 * and writes the figures into the controller's shared result through a SpeedTestReporter. Progress
 * values are updated under the controller's lock after every read. The final publish also attaches
 * the per-read samples and an error message: null on success, "Cancelled" on interrupt, or the
 * IOException message.
 */
package app.selfupdate;

import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadTask implements Callable {
    public final SpeedTestExecution task;
    public final SpeedTestReporter reporter;

    public DownloadTask(SpeedTestExecution task, SpeedTestReporter reporter) {
        this.task = task;
        this.reporter = reporter;
    }

    @Override
    public final Object call() {
        List dataPointList = new ArrayList();
        // Must run first, because setPing and publishResult write into the result object this
        // creates.
        this.reporter.startResult(this.task.config.serverHost);
        long startTime = SystemClock.elapsedRealtime();
        HttpURLConnection connection = null;
        long totalReadBytes = 0;
        long durationMs = 0;
        try {
            connection = (HttpURLConnection) new URL(this.task.config.url).openConnection();
            connection.setConnectTimeout((int) this.task.config.timeoutMs);
            connection.setReadTimeout((int) this.task.config.timeoutMs);
            connection.connect();
            // Latency is the time from start until connect() returns.
            this.reporter.setPing(SystemClock.elapsedRealtime() - startTime);
            BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
            // Throughput timing starts once the stream is open, so connect time is left out.
            long readStartTime = SystemClock.elapsedRealtime();
            long lastReadTime = 0;
            try {
                byte[] buff = new byte[16384];
                while (!Thread.currentThread().isInterrupted()) {
                    long readCount = inputStream.read(buff);
                    if (readCount < 0) {
                        break;
                    }
                    totalReadBytes += readCount;
                    lastReadTime = SystemClock.elapsedRealtime();
                    // Clamped to at least 1 ms to keep the rate division finite.
                    durationMs = Math.max(lastReadTime - readStartTime, 1L);
                    long elapsedMs = SystemClock.elapsedRealtime() - startTime;
                    // Example: 32768 bytes after 250 ms gives 32768 × 8 / 0.25 = 1,048,576 bits
                    // per second.
                    long bitsPerSecond = Math.round(((double) totalReadBytes) * 8.0d / (((double) durationMs) / 1000.0d));
                    // Progress update; samples and error message are only set with the final result
                    synchronized (this.reporter.controller) {
                        SpeedTestResult result = this.reporter.controller.result;
                        result.elapsedMs = elapsedMs;
                        result.bytesTransferred = totalReadBytes;
                        result.durationMs = durationMs;
                        result.bitsPerSecond = bitsPerSecond;
                    }
                    // Each sample is {ms since reading started, bytes in this read}.
                    dataPointList.add(new Long[]{durationMs, readCount});
                }
            } catch (Throwable th) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
                throw th;
            }
            inputStream.close();
            connection.disconnect();
            // If nothing was read, lastReadTime is still 0, the clamp gives 1 ms and the rate
            // comes out as 0.
            durationMs = Math.max(lastReadTime - readStartTime, 1L);
            this.reporter.publishResult("xx", SystemClock.elapsedRealtime() - startTime, dataPointList, totalReadBytes, durationMs, Math.round(((double) totalReadBytes) * 8.0d / (((double) durationMs) / 1000.0d)), Thread.currentThread().isInterrupted() ? "Cancelled" : null);
            return null;
        } catch (IOException e) {
            if (connection != null) {
                connection.disconnect();
            }
            // If the failure came before any read, durationMs is 0 and 0/0 is NaN, which
            // Math.round turns into 0.
            this.reporter.publishResult("xx", SystemClock.elapsedRealtime() - startTime, dataPointList, totalReadBytes, durationMs, Math.round(((double) totalReadBytes) * 8.0d / (((double) durationMs) / 1000.0d)), e.getMessage());
            return null;
        }
    }
}
