/*
 * Adapter type that Lifecycling.createGeneratedAdapter builds for an observer.
 */
package app.selfupdate;

public interface GeneratedAdapter {
    void callMethods(LifecycleOwner owner, LifecycleEvent lifecycleEvent, boolean onAny, MethodCallsLogger logger);
}
