/*
 * Keeps at most one running prefetch in an AtomicReference owned by the caller. Starting a new
 * prefetch swaps it in and cancels the old one. cancel swaps in null and cancels whatever was
 * there.
 */
package app.selfupdate;

import android.net.Uri;

import com.facebook.common.callercontext.CallerContext;

import java.util.concurrent.atomic.AtomicReference;

/** Starts and cancels an image component's prefetch into the decoded image cache, keeping the running one. */
public final class PrefetchHelper {
    private PrefetchHelper() {
    }

    public static void prefetch(DataSourceHolder holder, Uri uri, ImageRequestOptions options, CallerContext callerContext,
            AtomicReference prefetchData) {
        // When the config forbids prefetching, nothing changes and any earlier prefetch keeps
        // running.
        if (!holder.config.isPrefetchAllowed()) {
            return;
        }
        PrefetchResult result = new PrefetchController(holder).prefetch(0, uri, options, callerContext);
        // getAndSet swaps atomically, so two racing calls each cancel a different previous result,
        // and no result is cancelled twice here.
        cancel(prefetchData.getAndSet(result));
    }

    public static void cancel(AtomicReference prefetchData) {
        cancel(prefetchData.getAndSet(null));
    }

    private static void cancel(Object previous) {
        // instanceof is false for null, so an empty slot does nothing.
        if (previous instanceof AbstractPrefetchResult) {
            ((AbstractPrefetchResult) previous).cancel();
        }
    }
}
