/*
 * Download manager type built from the download subsystem's helpers, among them the saved-video
 * database, the download handler and the offline info fetcher.
 */
package com.facebook.video.downloadmanager;

/** Built by ServiceProvider; holds what it calls on it. */
public class DownloadManager {
    /**
     * Static slot for one shared instance; nothing in this class sets it.
     */
    public static DownloadManager A0K;

    /**
     * Takes thirteen collaborators, which the caller must pass in this order.
     */
    public DownloadManager(app.selfupdate.BTX bTX, app.selfupdate.HDR hDR, app.selfupdate._0sm v0sm, com.facebook.video.downloadmanager.db.SavedVideoDbHelper savedVideoDbHelper, VideoDownloadHandler videoDownloadHandler, app.selfupdate._3ty v3ty, app.selfupdate._0tU v0tU, app.selfupdate.HJC hJC, app.selfupdate._0Ul v0Ul, app.selfupdate.BoundInjectorProvider boundInjectorProvider, app.selfupdate._25w v25w, OfflineVideoInfoFetcher offlineVideoInfoFetcher, com.facebook.common.network.FbNetworkManager fbNetworkManager) {
    }
}
