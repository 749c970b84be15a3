/*
 * Scheduled against one SpeedTestController; it acts only under that controller's monitor, so it
 * cannot interleave with other code that locks the controller.
 */
package app.selfupdate;

/**
 * Runs when a speed test's time is up. A transfer that has not published its final result (the
 * one that carries the samples) by then has timed out: under the controller's lock its result is
 * marked failed with that error, and the transfer is interrupted.
 */
public final class SpeedTestTimeout implements Runnable {
    static final String TIMED_OUT = "Speed test timed out";

    private final SpeedTestController controller;

    public SpeedTestTimeout(SpeedTestController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        synchronized (controller) {
            SpeedTestResult result = controller.result;
            // Samples being present means the transfer finished in time, so the run is left alone.
            if (result != null && result.samples != null) {
                return;
            }
            if (result == null) {
                // The transfer never started: its result is the timeout alone.
                result = new SpeedTestResult();
                controller.result = result;
            }
            // A partial result keeps its figures and only gains the error.
            result.errorMessage = TIMED_OUT;
            SpeedTestExecution execution = controller.task;
            if (execution != null && execution.future != null) {
                // cancel(true) interrupts the thread running the task, if there is one.
                execution.future.cancel(true);
            }
        }
    }
}
