/*
 * Starts a single speed test. start builds the task for the mode's direction, runs it on the
 * executor and schedules a timeout task, while getResult hands out snapshots of the result that
 * the running task fills in. The result is guarded by this object's monitor, which the reporter
 * locks explicitly and getResult takes as a synchronized method.
 */
package app.selfupdate;

import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SpeedTestController {
    private final ScheduledExecutorService executor;
    /**
     * Set by start; AbstractSpeedTest.runTest blocks on it.
     */
    public ScheduledFuture<?> timeoutFuture;
    private final SpeedTestConfig config;
    public final SpeedTestMode mode;
    public SpeedTestExecution task;
    public SpeedTestResult result;

    public SpeedTestController(ScheduledExecutorService executor, SpeedTestMode mode, SpeedTestConfig config) {
        this.executor = executor;
        this.mode = mode;
        this.config = config;
    }

    public final synchronized SpeedTestResult getResult() {
        // The copy is shallow: the samples list is shared with the live result.
        return result == null ? null : new SpeedTestResult(result);
    }

    public final void start() {
        // A controller runs at most once, so a second start throws.
        if (task != null) {
            throw new IllegalStateException();
        }
        TaskConfig taskConfig = new TaskConfig();
        taskConfig.timeoutMs = config.timeoutMs;
        taskConfig.serverHost = config.serverHost;
        taskConfig.url = config.url;
        taskConfig.payload = config.payload;
        SpeedTestExecution speedTestExecution = new SpeedTestExecution(executor, mode.mSpeedTestDirection, taskConfig);
        task = speedTestExecution;
        SpeedTestReporter reporter = new SpeedTestReporter(this);
        if (speedTestExecution.future != null) {
            throw new IllegalStateException();
        }
        SpeedTestDirection direction = speedTestExecution.direction;
        switch (direction) {
            case DOWNLOAD:
                speedTestExecution.future = new FutureTask<>(new DownloadTask(speedTestExecution, reporter));
                break;
            case UPLOAD:
                speedTestExecution.future = new FutureTask<>(new SpeedTestUploadTask(speedTestExecution, reporter));
                break;
            default:
                throw new UnsupportedOperationException("Unsupported speed test direction: " + direction);
        }
        speedTestExecution.executor.execute(speedTestExecution.future);
        // The timeout is scheduled after the task is submitted and counts from that moment.
        timeoutFuture = executor.schedule(new SpeedTestTimeout(this), config.timeoutMs, TimeUnit.MILLISECONDS);
    }
}
