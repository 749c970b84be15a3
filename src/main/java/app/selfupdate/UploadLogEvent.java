/*
 * Builds the base value map for one upload's log events from its operation and a schema version
 * string. newParams and createParams return a new map on each call, so callers can add their own
 * values without affecting other events.
 */
package app.selfupdate;

import com.facebook.photos.upload.operation.UploadOperation;

import java.util.HashMap;

/**
 * The start of the values of each event one upload logs: the schema version and the upload's
 * waterfall id and session.
 */
public final class UploadLogEvent {
    public final UploadOperation operation;
    public final String version;

    public UploadLogEvent(UploadOperation operation, String version) {
        this.operation = operation;
        this.version = version;
    }

    public HashMap<String, String> newParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", version);
        params.put("waterfall_id", operation.waterfallId);
        // HashMap accepts null, so a missing composer session id is stored as a null value.
        params.put("composer_session_id", operation.getComposerSessionId());
        return params;
    }

    public HashMap<String, String> createParams() {
        return newParams();
    }

    @Override
    public String toString() {
        // Only the waterfall id shows in the text form.
        return operation.waterfallId;
    }
}
