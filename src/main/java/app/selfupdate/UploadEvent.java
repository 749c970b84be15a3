/*
 * An upload event that carries the operation, a state code and a percent. It also has a mutable
 * map of text values that loggers fill in before the event is written.
 */
package app.selfupdate;

import com.facebook.photos.upload.operation.UploadOperation;

import java.util.HashMap;

/**
 * An event of an upload: the operation, the state it is in (uploading, pending, publishing, or a
 * fetch outcome) and its percent. As a log entry made by {@link UploadLoggerFactory}, it carries the
 * values to log.
 */
public class UploadEvent extends BaseEvent {
    public final UploadOperation operation;
    public final Integer state;
    public final float percent;
    /**
     * Each event has its own map, and getParams returns that map directly, so callers add to it in
     * place and not to a copy.
     */
    private final HashMap<String, String> params = new HashMap<>();

    public UploadEvent(UploadOperation operation, Integer state, float percent) {
        this.operation = operation;
        this.state = state;
        this.percent = percent;
    }

    /** The values logged with the event. */
    public HashMap<String, String> getParams() {
        return params;
    }
}
