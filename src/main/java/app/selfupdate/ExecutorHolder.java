package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Holds injection scope state. */
public final class ExecutorHolder {
    private static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);

    public ScopeState executor;

    public ExecutorHolder(final Injector injector) {
        // Built with 1; ScheduledExecutorHolder uses 0.
        this.executor = new ScopeState(1, injector);
    }

    /** The executor that results reach views on: the main thread's. */
    public static Executor getDefault() {
        return MAIN;
    }
}
