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
    public final String operationUuid;
    public final ReleaseInfo releaseInfo;
    public final OperationState operationState;
    /** DownloadManager id, or -1 when no download is linked. */
    public final long downloadId;
    /** True when the download is the bsdiff to apply to the installed APK. */
    public final boolean diffDownload;
    public final File localFile;
    public final File localDiffDownloadFile;
    public final long downloadProgress;
    public final long downloadSize;
    public final long downloadStartTime;
    public final int downloadStatus;
    public final int downloadReason;
    public final String updateReferrer;
    public final boolean isBackgroundMode;
    public final String failureCode;
    public final long stateChangeTime;

    public Operation(OperationBuilder b) {
        this.operationUuid = b.operationUuid;
        this.releaseInfo = b.releaseInfo;
        this.operationState = b.operationState;
        this.downloadId = b.downloadId;
        this.diffDownload = b.diffDownload;
        this.localFile = b.localFile;
        this.localDiffDownloadFile = b.localDiffDownloadFile;
        this.downloadProgress = b.bytesDownloaded;
        this.downloadSize = b.totalBytes;
        this.downloadStartTime = b.downloadStartTime;
        this.downloadStatus = b.downloadStatus;
        this.downloadReason = b.downloadReason;
        this.updateReferrer = b.updateReferrer;
        this.isBackgroundMode = b.isBackgroundMode;
        this.failureCode = b.failureCode;
        this.stateChangeTime = b.stateChangeTime;
    }

    public final boolean isDiffPatch() {
        return this.diffDownload;
    }

    /**
     * Seconds left at the rate seen since the download started, or -1 while that is unknown.
     */
    public final float getTimeRemaining() {
        long elapsed = System.currentTimeMillis() - this.downloadStartTime;
        if (this.downloadStartTime <= 0 || elapsed <= 0 || this.downloadProgress <= 0 || this.downloadSize <= 0) {
            return -1.0F;
        }
        float bytesPerMs = (float) this.downloadProgress / elapsed;
        return (this.downloadSize - this.downloadProgress) / bytesPerMs / 1000.0F;
    }

    /**
     * The parameters logged with each step: which operation, in which state, since when.
     */
    public final JSONObject getTransitionParams() {
        JSONObject json = new JSONObject();
        JsonFields.putString(json, "operation_uuid", this.operationUuid);
        JsonFields.putString(json, "operation_state", this.operationState.name());
        JsonFields.putLong(json, "state_change_time", this.stateChangeTime);
        return json;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonFields.putString(json, "operation_uuid", this.operationUuid);
        JsonFields.put(json, "release_info", this.releaseInfo.toJson());
        JsonFields.putString(json, "operation_state", this.operationState.name());
        JsonFields.putLong(json, "download_id", this.downloadId);
        JsonFields.putBoolean(json, "is_diff", this.diffDownload);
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
        OperationBuilder b = new OperationBuilder(
                json.getString("operation_uuid"),
                new ReleaseInfo(json.getJSONObject("release_info").toString()));
        b.operationState = OperationState.valueOf(json.getString("operation_state"));
        b.downloadId = json.getLong("download_id");
        b.diffDownload = json.optBoolean("is_diff");
        b.localFile = json.isNull("local_file") ? null : new File(json.getString("local_file"));
        b.localDiffDownloadFile = json.isNull("local_diff_file") ? null : new File(json.getString("local_diff_file"));
        b.bytesDownloaded = json.optLong("download_progress");
        b.totalBytes = json.optLong("download_size");
        b.downloadStartTime = json.optLong("download_start_time");
        b.downloadStatus = json.optInt("download_status");
        b.downloadReason = json.optInt("download_reason");
        b.updateReferrer = json.isNull("update_referrer") ? null : json.optString("update_referrer");
        b.isBackgroundMode = json.optBoolean("is_background_mode");
        b.failureCode = json.isNull("failure_code") ? null : json.optString("failure_code");
        b.stateChangeTime = json.optLong("state_change_time");
        return b.build();
    }
}
