package app.selfupdate;

/**
 * The parameters a logging task is run with; the current and the new set are passed to onRun.
 */
public class TaskParams {
}
