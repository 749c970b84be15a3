package app.selfupdate;

/**
 * Scheduling policy of the update operations; operations here are polled on the update thread.
 */
public final class UpdateScheduler2 {
}
