/*
 * Lets a running task write into its controller's result, locking on the controller so getResult
 * never sees a half-written update.
 */
package app.selfupdate;

import java.util.List;

public final class SpeedTestReporter {
    public final SpeedTestController controller;

    public SpeedTestReporter(SpeedTestController controller) {
        this.controller = controller;
    }

    /**
     * Precondition: startResult has run, otherwise result is null here.
     */
    public final void setPing(long latencyMs) {
        synchronized (this.controller) {
            this.controller.result.latencyMs = latencyMs;
        }
    }

    public final void startResult(String serverHost) {
        synchronized (this.controller) {
            // Replaces any earlier result, which drops its latency and samples.
            SpeedTestResult result = new SpeedTestResult();
            this.controller.result = result;
            result.serverHost = serverHost;
        }
    }

    /**
     * Overwrites every result field except latencyMs, so the ping stored by setPing survives.
     */
    public final void publishResult(String serverHost, long elapsedMs, List dataPoints, long bytesTransferred, long durationMs, long bitsPerSec, String errorMessage) {
        synchronized (this.controller) {
            this.controller.result.serverHost = serverHost;
            this.controller.result.elapsedMs = elapsedMs;
            // Stores the caller's list itself, so later changes to that list show up in the
            // result.
            this.controller.result.samples = dataPoints;
            this.controller.result.bytesTransferred = bytesTransferred;
            this.controller.result.durationMs = durationMs;
            this.controller.result.bitsPerSecond = bitsPerSec;
            this.controller.result.errorMessage = errorMessage;
        }
    }
}
