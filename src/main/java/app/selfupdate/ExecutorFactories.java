/*
 * Fetches the UI (10834) and background (10833) executor factories from an injector; each call
 * does its own lookup and cast.
 */
package app.selfupdate;

import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;

/** The executor factories native map code runs its work on, from the injector. */
public final class ExecutorFactories {
    private ExecutorFactories() {
    }

    public static AndroidAsyncExecutorFactory getUiExecutorFactory(Injector injector) {
        return (AndroidAsyncExecutorFactory) ServiceLocator.lookup(-1, 10834, injector);
    }

    public static AndroidAsyncExecutorFactory getBackgroundExecutorFactory(Injector injector) {
        return (AndroidAsyncExecutorFactory) ServiceLocator.lookup(-1, 10833, injector);
    }
}
