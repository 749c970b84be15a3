/*
 * Holds one ViewerContext per thread: set and clear bracket a piece of work on one thread, and get
 * returns what that thread set.
 */
package app.selfupdate;

import com.facebook.auth.viewercontext.ViewerContext;

/**
 * The viewer context work on this thread runs as: an explicit one set around a piece of work (an
 * upload for a page, say) until it is cleared, else none.
 */
public final class AppContextProvider {
    private final ThreadLocal<ViewerContext> overridden = new ThreadLocal<>();

    public void setViewerContext(ViewerContext viewerContext) {
        overridden.set(viewerContext);
    }

    public void clearViewerContext() {
        // remove, rather than set(null), also drops the thread's entry, so a pooled thread does
        // not keep a stale context.
        overridden.remove();
    }

    /** The context set on this thread, or null. */
    public ViewerContext getViewerContext() {
        return overridden.get();
    }
}
