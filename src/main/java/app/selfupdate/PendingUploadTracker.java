package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the uploads still running, keyed by id, so a failure can cancel and forget them.
 */
public class PendingUploadTracker {
    /** Written from upload callbacks on other threads. */
    public final Map pendingUploads = new ConcurrentHashMap();
}
