/*
 * Holds an error logger and an event dispatcher built from the injector, a main-thread handler,
 * and plugin, attributes and state references that stay null until assigned.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * The Showreel plugin's visual debugger: with its gate (364) on, a task on the handler copies the
 * plugin's playback readings into the debugger state and posts them to the debugger overlay.
 */
public final class TimeoutWatcher {
    public final ShowreelErrorLogger errorLogger;
    public final ServiceEventDispatcher eventBus;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so the watcher does not keep the plugin alive.
     */
    public WeakReference<ShowreelNativePlugin> pluginRef;
    public ShowreelAttributes attributes;
    public DebuggerState state;

    public TimeoutWatcher(Injector injector) {
        this.errorLogger = new ShowreelErrorLogger(injector);
        this.eventBus = ServiceEventDispatcher.get(injector);
    }
}
