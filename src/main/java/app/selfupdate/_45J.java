/*
 * A00 builds a new AndroidAsyncExecutorFactory over the executor that ExecutorProvider.A0S returns
 * for the injector, so each call gets its own factory.
 */
package app.selfupdate;

import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;

/** Built by ServiceProvider; holds what it calls on it. */
public class _45J {
    private final Injector injector;

    public _45J(Injector injector) {
        this.injector = injector;
    }

    public static AndroidAsyncExecutorFactory A00(Injector injector) {
        return new AndroidAsyncExecutorFactory(ExecutorProvider.A0S(injector));
    }
}
