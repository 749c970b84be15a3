package com.facebook.video.downloadmanager;

/** Built by ServiceProvider; holds what it calls on it. */
public class DownloadMutationHelper {
    public static DownloadMutationHelper A03;
    private final app.selfupdate.Injector injector;
    private final app.selfupdate._3ty v3ty;

    public DownloadMutationHelper(app.selfupdate.Injector injector, app.selfupdate._3ty v3ty) {
        this.injector = injector;
        this.v3ty = v3ty;
    }
}
