package app.selfupdate;

/**
 * Runs when a speed test's time is up: a transfer still running is interrupted, and ends with what
 * it measured so far.
 */
public final class SpeedTestTimeout implements Runnable {
    private final SpeedTestController controller;

    public SpeedTestTimeout(SpeedTestController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        SpeedTestExecution execution = controller.task;
        if (execution != null && execution.future != null) {
            execution.future.cancel(true);
        }
    }
}
