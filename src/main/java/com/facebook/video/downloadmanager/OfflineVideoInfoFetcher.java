package com.facebook.video.downloadmanager;

/** Built by ServiceProvider; holds what it calls on it. */
public class OfflineVideoInfoFetcher {
    public static OfflineVideoInfoFetcher A07;
    private final app.selfupdate.Injector injector;

    public OfflineVideoInfoFetcher(app.selfupdate.Injector injector) {
        this.injector = injector;
    }
}
