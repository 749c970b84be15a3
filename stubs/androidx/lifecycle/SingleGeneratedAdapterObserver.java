// Stands in for androidx.lifecycle.SingleGeneratedAdapterObserver (AndroidX Lifecycle), over the app's lifecycle types.
package androidx.lifecycle;

import app.selfupdate.GeneratedAdapter;
import app.selfupdate.LifecycleEvent;
import app.selfupdate.LifecycleEventObserver;
import app.selfupdate.LifecycleOwner;

/**
 * Sends each event to the observer's one generated adapter: first as the event itself, then as
 * ON_ANY.
 */
public class SingleGeneratedAdapterObserver implements LifecycleEventObserver {
    private final GeneratedAdapter generatedAdapter;

    public SingleGeneratedAdapterObserver(GeneratedAdapter generatedAdapter) {
        this.generatedAdapter = generatedAdapter;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        generatedAdapter.callMethods(owner, event, false, null);
        generatedAdapter.callMethods(owner, event, true, null);
    }
}
