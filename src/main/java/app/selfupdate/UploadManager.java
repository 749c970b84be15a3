/*
 * Holds the error reporter, scope holder and file store as public fields for helpers that reach
 * them through the manager; isForcedUpload reports a session's skipTranscode flag.
 */
package app.selfupdate;

/**
 * The upload manager's parts that its helpers reach through their owner: the error reporter, the
 * scope its gates are read in, and the file store of its cache files.
 */
public class UploadManager {
    public final ErrorReporter2 reporter;
    public final ContextHolder scopeHolder;
    public final FileStorage fileStore;

    public UploadManager(ErrorReporter2 reporter, ContextHolder scopeHolder, FileStorage fileStore) {
        this.reporter = reporter;
        this.scopeHolder = scopeHolder;
        this.fileStore = fileStore;
    }

    /** An upload forced through as it was recorded: its video skips the transcode. */
    public static boolean isForcedUpload(TranscodeSession session) {
        return session.skipTranscode;
    }
}
