/*
 * Mutable, public-field form of Operation. One constructor starts a new operation at STATE_INIT
 * and the other copies an existing operation; callers change fields and then call build.
 * OperationManager makes every change this way: it copies the current operation, sets a few
 * fields, builds and stores the result.
 */
package app.selfupdate;

import com.facebook.appupdate.ReleaseInfo;

import java.io.File;

/**
 * Mutable copy of an {@link Operation}; build() makes the changed operation.
 */
public final class OperationBuilder {
    public String operationUuid;
    public ReleaseInfo releaseInfo;
    public OperationState operationState;
    /**
     * -1 means no download is linked, the same value that OperationManager.cancel and retry set.
     */
    public long downloadId = -1L;
    public boolean diffDownload;
    public File localFile;
    public File localDiffDownloadFile;
    public long bytesDownloaded;
    public long totalBytes;
    public long downloadStartTime;
    public int downloadStatus;
    public int downloadReason;
    public String updateReferrer;
    public boolean isBackgroundMode;
    public String failureCode;
    public long stateChangeTime;

    public OperationBuilder(String operationUuid, ReleaseInfo releaseInfo) {
        this.operationUuid = operationUuid;
        this.releaseInfo = releaseInfo;
        this.operationState = OperationState.STATE_INIT;
        // The size comes from the release info until the DownloadManager reports a positive total.
        this.totalBytes = releaseInfo.downloadSize;
        // For restored operations, fromJson overwrites this with the saved value.
        this.stateChangeTime = System.currentTimeMillis();
    }

    /**
     * Copies every field, so a changed copy differs only in the fields the caller then sets.
     */
    public OperationBuilder(Operation o) {
        this.operationUuid = o.operationUuid;
        this.releaseInfo = o.releaseInfo;
        this.operationState = o.operationState;
        this.downloadId = o.downloadId;
        this.diffDownload = o.diffDownload;
        this.localFile = o.localFile;
        this.localDiffDownloadFile = o.localDiffDownloadFile;
        this.bytesDownloaded = o.downloadProgress;
        this.totalBytes = o.downloadSize;
        this.downloadStartTime = o.downloadStartTime;
        this.downloadStatus = o.downloadStatus;
        this.downloadReason = o.downloadReason;
        this.updateReferrer = o.updateReferrer;
        this.isBackgroundMode = o.isBackgroundMode;
        this.failureCode = o.failureCode;
        this.stateChangeTime = o.stateChangeTime;
    }

    public final void setBytesDownloaded(long bytesDownloaded) {
        this.bytesDownloaded = bytesDownloaded;
    }

    /**
     * Each call makes a new Operation, so the builder can be changed and built again.
     */
    public final Operation build() {
        return new Operation(this);
    }
}
