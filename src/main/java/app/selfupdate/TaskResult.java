package app.selfupdate;

/**
 * The outcome of a finished download: successful with its result, or failed with the error.
 */
public final class TaskResult {
    private final Object result;
    private final Exception error;

    private TaskResult(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static TaskResult success(Object result) {
        return new TaskResult(result, null);
    }

    public static TaskResult failure(Exception error) {
        return new TaskResult(null, error);
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public Exception getError() {
        return error;
    }

    public Object getResult() {
        return result;
    }
}
