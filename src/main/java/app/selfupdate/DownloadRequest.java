/*
 * Bundles what DownloadManager.enqueue reads for one fetch, all set once in the constructor.
 */
package app.selfupdate;

import android.net.Uri;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.http.interfaces.RequestPriority;

import java.util.Map;

/**
 * A download for the download manager: what to fetch, who takes the body, who asked, how urgent
 * it is and the extra request headers.
 */
public final class DownloadRequest {
    public final Uri uri;
    public final DownloadResponseHandler handler;
    /**
     * Its calling class name is sent as a request header, so it must not be null.
     */
    public final CallerContext callerContext;
    public final RequestPriority priority;
    /**
     * Each key and value is turned into text with String.valueOf and sent as a request header.
     */
    public final Map<?, ?> headers;

    public DownloadRequest(Uri uri, DownloadResponseHandler handler, CallerContext callerContext,
            RequestPriority priority, Map<?, ?> headers) {
        this.uri = uri;
        this.handler = handler;
        this.callerContext = callerContext;
        this.priority = priority;
        this.headers = headers;
    }
}
