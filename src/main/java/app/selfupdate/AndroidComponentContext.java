/*
 * State updates resolve their target component at dispatch time, not when they are queued, so a
 * scope changed between posting and running sends the update to the new component. MAIN is shared
 * by every context, so all async updates run on the main thread in the order they were posted.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The context components are built and mounted in: the Android context, and the component it is
 * scoped to (read as parentComponent, componentScope, params and playerParams; null in the root
 * context a view starts with). State updates go to that component's state.
 */
public class AndroidComponentContext extends ComponentContext {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Context context;
    public PlayerParams parentComponent;
    public PlayerParams componentScope;
    public PlayerParams params;
    public PlayerParams playerParams;
    /** Receives the events the scoped component logs; null when nobody listens. */
    public Object eventHandler;
    /** What image and data requests made in this context are logged under. */
    public Object loggingContext;
    /** Told after a state update was applied, so that the view showing the component shows it anew. */
    public Runnable onStateUpdate;

    public AndroidComponentContext(Context context) {
        super(context);
        this.context = context;
    }

    public Context getAndroidContext() {
        return this.context;
    }

    public Object getLoggingContext() {
        return this.loggingContext;
    }

    /** Applies the update to the scoped component's state now; without one it is dropped. */
    public void dispatchStateUpdate(StateUpdate update) {
        // The parent component takes priority, and componentScope is used only when there is no
        // parent; with neither, the update is dropped.
        PlayerParams component = this.parentComponent != null ? this.parentComponent : this.componentScope;
        if (component == null) {
            return;
        }
        StateContainer state = component.getStateHolder();
        if (state == null) {
            // A component without a state holder gets one made. If that also yields null, the
            // update is dropped and onStateUpdate is not run, so the callback fires only for
            // updates that were applied.
            state = component.createStateContainer();
        }
        if (state != null) {
            state.applyStateUpdate(update);
            if (this.onStateUpdate != null) {
                this.onStateUpdate.run();
            }
        }
    }

    /** Applies the update on the main thread; the name says what the update is for. */
    public void updateStateAsync(StateUpdate update, String name) {
        // Always posts, even when called from the main thread, so the update applies after the
        // current message rather than during this call.
        MAIN.post(() -> dispatchStateUpdate(update));
    }
}
