/*
 * Video download handler type built from an HTTP request processor, with a static slot for one
 * shared instance.
 */
package com.facebook.video.downloadmanager;

/** Built by ServiceProvider; holds what it calls on it. */
public class VideoDownloadHandler {
    public static VideoDownloadHandler A01;

    public VideoDownloadHandler(com.facebook.http.common.FbHttpRequestProcessor fbHttpRequestProcessor) {
    }
}
