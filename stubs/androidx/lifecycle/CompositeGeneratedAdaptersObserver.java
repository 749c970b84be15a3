// Stands in for androidx.lifecycle.CompositeGeneratedAdaptersObserver (AndroidX Lifecycle), over the app's lifecycle types.
package androidx.lifecycle;

import app.selfupdate.GeneratedAdapter;
import app.selfupdate.LifecycleEvent;
import app.selfupdate.LifecycleEventObserver;
import app.selfupdate.LifecycleOwner;
import app.selfupdate.MethodCallsLogger;

/**
 * Sends each event to every generated adapter of the observer's class and its supertypes; one
 * call log for the event keeps a method that several adapters name from running twice.
 */
public class CompositeGeneratedAdaptersObserver implements LifecycleEventObserver {
    private final GeneratedAdapter[] generatedAdapters;

    public CompositeGeneratedAdaptersObserver(GeneratedAdapter[] generatedAdapters) {
        this.generatedAdapters = generatedAdapters;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        MethodCallsLogger logger = new MethodCallsLogger();
        for (GeneratedAdapter adapter : generatedAdapters) {
            adapter.callMethods(owner, event, false, logger);
        }
        for (GeneratedAdapter adapter : generatedAdapters) {
            adapter.callMethods(owner, event, true, logger);
        }
    }
}
