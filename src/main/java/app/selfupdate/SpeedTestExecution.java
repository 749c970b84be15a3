/*
 * Holds one test run's fixed inputs plus its transfer task, which stays null until a run starts
 * it.
 */
package app.selfupdate;

import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One run of a speed test: the direction and settings it was started with, the executor it runs on
 * and, once started, its transfer task.
 */
public final class SpeedTestExecution {
    public final ScheduledExecutorService executor;
    public final SpeedTestDirection direction;
    public final TaskConfig config;
    /**
     * Mutable and possibly null; SpeedTestTimeout checks it for null before cancelling with
     * interruption.
     */
    public FutureTask<Object> future;

    public SpeedTestExecution(ScheduledExecutorService executor, SpeedTestDirection direction, TaskConfig config) {
        this.executor = executor;
        this.direction = direction;
        this.config = config;
    }
}
