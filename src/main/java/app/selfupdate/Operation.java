/*
 * Immutable record of one app-update operation, copied field by field from an OperationBuilder.
 * toJson writes every field under snake_case keys, and fromJson reads the same keys back into a
 * builder, so a stored operation is rebuilt with its saved values. getTransitionParams gives the
 * short state-only set used for logging. getTimeRemaining estimates the rest of a download from
 * the progress, size and start-time fields.
 */
package app.selfupdate;

import com.facebook.appupdate.ReleaseInfo;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One update of the app to a release, as it moves from prompt to download to install. Immutable:
 * steps make changed copies with {@link OperationBuilder}. Stored as the JSON of toJson().
 */
public final class Operation {
    /**
     * Identifies the operation in both the stored JSON and the logged transition parameters.
     */
    public final String operationUuid;
    public final ReleaseInfo releaseInfo;
    public final OperationState operationState;
    /** DownloadManager id, or -1 when no download is linked. */
    public final long downloadId;
    /** True when the download is the bsdiff to apply to the installed APK. */
    public final boolean diffDownload;
    /**
     * Stored in JSON as its path, or as null; OperationManager deletes the file on cancel and on
     * retry.
     */
    public final File localFile;
    public final File localDiffDownloadFile;
    /**
     * Bytes received so far. The builder calls this bytesDownloaded, and
     * OperationManager.refreshProgress updates it while polling.
     */
    public final long downloadProgress;
    /**
     * Starts at releaseInfo.downloadSize and is replaced by the DownloadManager's total once that
     * total is positive.
     */
    public final long downloadSize;
    /**
     * Epoch milliseconds set when the download is enqueued; a value of 0 makes getTimeRemaining
     * return -1.
     */
    public final long downloadStartTime;
    /**
     * Like downloadReason, read back with optInt, so a stored record without the key restores as
     * 0.
     */
    public final int downloadStatus;
    public final int downloadReason;
    public final String updateReferrer;
    public final boolean isBackgroundMode;
    /**
     * On failure, either a DownloadException's code or the exception's simple class name; retry
     * clears it.
     */
    public final String failureCode;
    /**
     * Epoch milliseconds of the last change of operationState; OperationManager.update moves it
     * only when the state differs.
     */
    public final long stateChangeTime;

    /**
     * The builder's bytesDownloaded and totalBytes become downloadProgress and downloadSize here.
     */
    public Operation(OperationBuilder builder) {
        this.operationUuid = builder.operationUuid;
        this.releaseInfo = builder.releaseInfo;
        this.operationState = builder.operationState;
        this.downloadId = builder.downloadId;
        this.diffDownload = builder.diffDownload;
        this.localFile = builder.localFile;
        this.localDiffDownloadFile = builder.localDiffDownloadFile;
        this.downloadProgress = builder.bytesDownloaded;
        this.downloadSize = builder.totalBytes;
        this.downloadStartTime = builder.downloadStartTime;
        this.downloadStatus = builder.downloadStatus;
        this.downloadReason = builder.downloadReason;
        this.updateReferrer = builder.updateReferrer;
        this.isBackgroundMode = builder.isBackgroundMode;
        this.failureCode = builder.failureCode;
        this.stateChangeTime = builder.stateChangeTime;
    }

    public final boolean isDiffPatch() {
        return this.diffDownload;
    }

    /**
     * Seconds left at the rate seen since the download started, or -1 while that is unknown.
     */
    public final float getTimeRemaining() {
        // A non-positive elapsed time, meaning the clock is at or before the start, is rejected by
        // the guard just like a missing start time.
        long elapsed = System.currentTimeMillis() - this.downloadStartTime;
        if (this.downloadStartTime <= 0 || elapsed <= 0 || this.downloadProgress <= 0 || this.downloadSize <= 0) {
            return -1.0F;
        }
        // With float division a fractional rate is kept: 2,000,000 bytes in 4,000 ms gives 500
        // bytes/ms, so the 8,000,000 bytes left of 10,000,000 take 16,000 ms, and 16.0 seconds is
        // returned.
        float bytesPerMs = (float) this.downloadProgress / elapsed;
        return (this.downloadSize - this.downloadProgress) / bytesPerMs / 1000.0F;
    }

    /**
     * The parameters logged with each step: which operation, in which state, since when.
     */
    public final JSONObject getTransitionParams() {
        JSONObject json = new JSONObject();
        JsonFields.putString(json, "operation_uuid", this.operationUuid);
        // The state is stored by its constant name, so renaming an OperationState constant leaves
        // earlier stored records unreadable by fromJson.
        JsonFields.putString(json, "operation_state", this.operationState.name());
        JsonFields.putLong(json, "state_change_time", this.stateChangeTime);
        return json;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonFields.putString(json, "operation_uuid", this.operationUuid);
        // The release is nested as an object, and fromJson rebuilds it by passing that object's
        // string to the ReleaseInfo constructor.
        JsonFields.put(json, "release_info", this.releaseInfo.toJson());
        JsonFields.putString(json, "operation_state", this.operationState.name());
        JsonFields.putLong(json, "download_id", this.downloadId);
        JsonFields.putBoolean(json, "is_diff", this.diffDownload);
        // Files are written as path strings, and a null file is written as null.
        JsonFields.putString(json, "local_file", this.localFile == null ? null : this.localFile.getPath());
        JsonFields.putString(json, "local_diff_file",
                this.localDiffDownloadFile == null ? null : this.localDiffDownloadFile.getPath());
        JsonFields.putLong(json, "download_progress", this.downloadProgress);
        JsonFields.putLong(json, "download_size", this.downloadSize);
        JsonFields.putLong(json, "download_start_time", this.downloadStartTime);
        JsonFields.putInt(json, "download_status", this.downloadStatus);
        JsonFields.putInt(json, "download_reason", this.downloadReason);
        JsonFields.putString(json, "update_referrer", this.updateReferrer);
        JsonFields.putBoolean(json, "is_background_mode", this.isBackgroundMode);
        JsonFields.putString(json, "failure_code", this.failureCode);
        JsonFields.putLong(json, "state_change_time", this.stateChangeTime);
        return json;
    }

    public static Operation fromJson(JSONObject json) throws JSONException {
        // operation_uuid and release_info are required: getString and getJSONObject throw
        // JSONException when either is missing.
        OperationBuilder builder = new OperationBuilder(
                json.getString("operation_uuid"),
                new ReleaseInfo(json.getJSONObject("release_info").toString()));
        // An unknown state name makes valueOf throw IllegalArgumentException, not JSONException.
        builder.operationState = OperationState.valueOf(json.getString("operation_state"));
        // download_id is also required, while the opt reads below give false or 0 for a missing
        // key.
        builder.downloadId = json.getLong("download_id");
        builder.diffDownload = json.optBoolean("is_diff");
        // isNull is true both for a missing key and for a JSON null, and either gives a null file.
        builder.localFile = json.isNull("local_file") ? null : new File(json.getString("local_file"));
        builder.localDiffDownloadFile = json.isNull("local_diff_file") ? null : new File(json.getString("local_diff_file"));
        builder.bytesDownloaded = json.optLong("download_progress");
        builder.totalBytes = json.optLong("download_size");
        builder.downloadStartTime = json.optLong("download_start_time");
        builder.downloadStatus = json.optInt("download_status");
        builder.downloadReason = json.optInt("download_reason");
        builder.updateReferrer = json.isNull("update_referrer") ? null : json.optString("update_referrer");
        builder.isBackgroundMode = json.optBoolean("is_background_mode");
        builder.failureCode = json.isNull("failure_code") ? null : json.optString("failure_code");
        builder.stateChangeTime = json.optLong("state_change_time");
        // stateChangeTime comes from the JSON, so the constructor's current time does not survive
        // into the restored operation.
        return builder.build();
    }
}
