// Stands in for androidx.lifecycle.FullLifecycleObserverAdapter (AndroidX Lifecycle), over the app's lifecycle types.
package androidx.lifecycle;

import app.selfupdate.FullLifecycleListener;
import app.selfupdate.LifecycleEvent;
import app.selfupdate.LifecycleEventObserver;
import app.selfupdate.LifecycleOwner;

/**
 * Turns each event into the matching call of a {@link FullLifecycleListener}, then hands the event
 * on to the observer's own event callback when it has one.
 */
public class FullLifecycleObserverAdapter implements LifecycleEventObserver {
    private final FullLifecycleListener fullObserver;
    private final LifecycleEventObserver eventObserver;

    public FullLifecycleObserverAdapter(FullLifecycleListener fullObserver, LifecycleEventObserver eventObserver) {
        this.fullObserver = fullObserver;
        this.eventObserver = eventObserver;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        switch (event) {
            case ON_CREATE:
                fullObserver.onCreate(owner);
                break;
            case ON_START:
                fullObserver.onStart(owner);
                break;
            case ON_RESUME:
                fullObserver.onResume(owner);
                break;
            case ON_PAUSE:
                fullObserver.onPause(owner);
                break;
            case ON_STOP:
                fullObserver.onStop(owner);
                break;
            case ON_DESTROY:
                fullObserver.onDestroy(owner);
                break;
            default:
                throw new IllegalArgumentException("ON_ANY must not be sent by anybody");
        }
        if (eventObserver != null) {
            eventObserver.onStateChanged(owner, event);
        }
    }
}
