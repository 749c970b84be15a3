/*
 * Download mutation helper type built from an injector, with a static slot for a shared instance.
 */
package com.facebook.video.downloadmanager;

/** Built by ServiceProvider; holds what it calls on it. */
public class DownloadMutationHelper {
    public static DownloadMutationHelper A03;

    public DownloadMutationHelper(app.selfupdate.Injector injector, app.selfupdate._3ty v3ty) {
    }
}
