/*
 * Immutable holder for one release description returned by the Graph API fetch. SelfUpdateChecker
 * copies its fields into a ReleaseInfo and supplies its own defaults for the slots this type
 * lacks.
 */
package app.selfupdate;

public final class ReleaseInfoResponse {
    public final String appName;
    /**
     * Paired with bsDiffDownloadUri; both are passed to ReleaseInfo next to the full download
     * fields.
     */
    public final long bsDiffDownloadSize;
    public final String bsDiffDownloadUri;
    public final String changeLog;
    public final long downloadSize;
    public final String downloadUri;
    public final long expirationTimestamp;
    public final String iconUri;
    public final boolean isHardNag;
    public final String packageName;
    public final String versionName;
    public final int versionCode;

    /**
     * The parameters take versionCode before versionName, the reverse of the field order, so
     * positional callers must follow this list.
     */
    public ReleaseInfoResponse(String appName, long bsDiffDownloadSize, String bsDiffDownloadUri, String changeLog, long downloadSize, String downloadUri, long expirationTimestamp, String iconUri, boolean isHardNag, String packageName, int versionCode, String versionName) {
        this.appName = appName;
        this.bsDiffDownloadSize = bsDiffDownloadSize;
        this.bsDiffDownloadUri = bsDiffDownloadUri;
        this.changeLog = changeLog;
        this.downloadSize = downloadSize;
        this.downloadUri = downloadUri;
        this.expirationTimestamp = expirationTimestamp;
        this.iconUri = iconUri;
        this.isHardNag = isHardNag;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    @Override
    public final String toString() {
        // Labels the output FetchReleaseQueryResponse and leaves out changeLog; each field goes on
        // its own tab-indented line.
        return "FetchReleaseQueryResponse:\n\tappName = " + this.appName + "\n\tbsDiffDownloadSize = " + this.bsDiffDownloadSize + "\n\tbsDiffDownloadUri = " + this.bsDiffDownloadUri + "\n\tdownloadSize = " + this.downloadSize + "\n\tdownloadUri = " + this.downloadUri + "\n\texpirationTimestamp = " + this.expirationTimestamp + "\n\ticonUri = " + this.iconUri + "\n\tisHardNag = " + this.isHardNag + "\n\tpackageName = " + this.packageName + "\n\tversionCode = " + this.versionCode + "\n\tversionName = " + this.versionName + "\n";
    }
}
