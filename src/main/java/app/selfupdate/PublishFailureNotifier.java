/*
 * Holds what a feed view's failure handler works with: a weak reference to the view, a scope built
 * from the injector, and a Handler bound to the main looper.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The publish session handler of a feed view: when a publish fails it shows the failure on the
 * view (once per failure the user was not yet told of), a short while later on the main thread.
 */
public class PublishFailureNotifier extends PublishSessionHandler {
    /**
     * The reference is weak, so the handler does not keep a detached view alive. get() may return
     * null once the view has been collected.
     */
    public final WeakReference<View> viewRef;
    public final ScopeState scope;
    /**
     * Runnables posted to this handler run on the main thread, whatever thread posts them.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    public PublishFailureNotifier(View view, Injector injector) {
        this.viewRef = new WeakReference<>(view);
        this.scope = new ScopeState(2, injector);
    }
}
