/*
 * The load state's pendingPrefetch marks the one delayed prefetch still wanted. run proceeds only
 * if that field still holds this object, so replacing or clearing it before run cancels the
 * prefetch.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

/** A prefetch put off by 80 ms: unless cancelled first, it releases the load into its content. */
public final class DelayedPrefetchRunnable implements Runnable {
    private final FrescoMountContent content;
    private final FrescoControllerHolder controllerHolder;
    private final CallerContext callerContext;
    private final DataSourceHolder dataSource;
    private final ImageLoadState state;

    public DelayedPrefetchRunnable(FrescoMountContent content, FrescoControllerHolder controllerHolder, CallerContext callerContext,
            DataSourceHolder dataSource, ImageLoadState state) {
        this.content = content;
        this.controllerHolder = controllerHolder;
        this.callerContext = callerContext;
        this.dataSource = dataSource;
        this.state = state;
    }

    @Override
    public void run() {
        // The check and the clearing happen together under the state's lock, so a concurrent
        // cancel or replacement can't slip between them; the prefetch itself runs outside the
        // lock.
        synchronized (state) {
            if (state.pendingPrefetch != this) {
                return;
            }
            state.pendingPrefetch = null;
        }
        FrescoImageComponent.prefetchImmediately(content, controllerHolder, callerContext, dataSource, state);
    }
}
