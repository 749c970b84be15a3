package app.selfupdate;

/**
 * The upload manager's parts that its helpers reach through their owner: the error reporter.
 */
public class UploadManager {
    public final ErrorReporter2 reporter;

    public UploadManager(ErrorReporter2 reporter) {
        this.reporter = reporter;
    }
}
