/*
 * Offline video info fetcher type built from an injector, with a static slot for a shared
 * instance.
 */
package com.facebook.video.downloadmanager;

/** Built by ServiceProvider; holds what it calls on it. */
public class OfflineVideoInfoFetcher {
    public static OfflineVideoInfoFetcher A07;

    public OfflineVideoInfoFetcher(app.selfupdate.Injector injector) {
    }
}
