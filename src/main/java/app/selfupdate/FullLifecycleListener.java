/*
 * Observer with one callback per lifecycle event; LifecycleObserverWrapper wraps implementers in
 * FullLifecycleObserverAdapter.
 */
package app.selfupdate;

public interface FullLifecycleListener extends LifecycleObserver {
    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);
}
