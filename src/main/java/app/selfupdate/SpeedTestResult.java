/*
 * Mutable record of one test's measurements, written through SpeedTestReporter and DownloadTask
 * and copied out by SpeedTestController.getResult.
 */
package app.selfupdate;

import java.util.List;

public final class SpeedTestResult {
    public String errorMessage;
    public List samples;
    public String serverHost;
    public long bytesTransferred;
    public long elapsedMs;
    public long durationMs;
    /**
     * Bytes × 8 divided by the seconds of read time.
     */
    public long bitsPerSecond;
    public long latencyMs;

    /**
     * Copies every field, but samples keeps the same list reference.
     */
    public SpeedTestResult(SpeedTestResult other) {
        this.serverHost = other.serverHost;
        this.latencyMs = other.latencyMs;
        this.elapsedMs = other.elapsedMs;
        this.samples = other.samples;
        this.bytesTransferred = other.bytesTransferred;
        this.durationMs = other.durationMs;
        this.bitsPerSecond = other.bitsPerSecond;
        this.errorMessage = other.errorMessage;
    }

    public SpeedTestResult() {
    }
}
