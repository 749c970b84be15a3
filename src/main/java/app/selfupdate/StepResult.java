/*
 * Holds a step's outcome: the changed operation, the step to run next, and its delay. The shorter
 * constructors fill in null for no next step and 0 ms for the delay.
 */
package app.selfupdate;

/**
 * Outcome of one update step: the changed operation (null if unchanged) and the step to run next
 * after delayMs (null to stop).
 */
public final class StepResult {
    public final Operation operation;
    public final UpdateStep nextStep;
    public final long delayMs;

    public StepResult() {
        this(null, null, 0L);
    }

    public StepResult(Operation operation) {
        this(operation, null, 0L);
    }

    public StepResult(Operation operation, UpdateStep nextStep, long delayMs) {
        this.operation = operation;
        this.nextStep = nextStep;
        this.delayMs = delayMs;
    }
}
