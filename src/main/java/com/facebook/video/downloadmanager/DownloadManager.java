package com.facebook.video.downloadmanager;

/** Built by ServiceProvider; holds what it calls on it. */
public class DownloadManager {
    public static DownloadManager A0K;
    private final app.selfupdate.BTX bTX;
    private final app.selfupdate.HDR hDR;
    private final app.selfupdate._0sm v0sm;
    private final com.facebook.video.downloadmanager.db.SavedVideoDbHelper savedVideoDbHelper;
    private final VideoDownloadHandler videoDownloadHandler;
    private final app.selfupdate._3ty v3ty;
    private final app.selfupdate._0tU v0tU;
    private final app.selfupdate.HJC hJC;
    private final app.selfupdate._0Ul v0Ul;
    private final app.selfupdate.BoundInjectorProvider boundInjectorProvider;
    private final app.selfupdate._25w v25w;
    private final OfflineVideoInfoFetcher offlineVideoInfoFetcher;
    private final com.facebook.common.network.FbNetworkManager fbNetworkManager;

    public DownloadManager(app.selfupdate.BTX bTX, app.selfupdate.HDR hDR, app.selfupdate._0sm v0sm, com.facebook.video.downloadmanager.db.SavedVideoDbHelper savedVideoDbHelper, VideoDownloadHandler videoDownloadHandler, app.selfupdate._3ty v3ty, app.selfupdate._0tU v0tU, app.selfupdate.HJC hJC, app.selfupdate._0Ul v0Ul, app.selfupdate.BoundInjectorProvider boundInjectorProvider, app.selfupdate._25w v25w, OfflineVideoInfoFetcher offlineVideoInfoFetcher, com.facebook.common.network.FbNetworkManager fbNetworkManager) {
        this.bTX = bTX;
        this.hDR = hDR;
        this.v0sm = v0sm;
        this.savedVideoDbHelper = savedVideoDbHelper;
        this.videoDownloadHandler = videoDownloadHandler;
        this.v3ty = v3ty;
        this.v0tU = v0tU;
        this.hJC = hJC;
        this.v0Ul = v0Ul;
        this.boundInjectorProvider = boundInjectorProvider;
        this.v25w = v25w;
        this.offlineVideoInfoFetcher = offlineVideoInfoFetcher;
        this.fbNetworkManager = fbNetworkManager;
    }
}
