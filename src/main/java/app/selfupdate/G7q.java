/*
 * Hands out executors from the held Injector: AnA returns what ExecutorProvider.get gives and AnB
 * what getCallbackExecutor gives, and each call looks the executor up again.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

/** Built by ServiceProvider; holds what it calls on it. */
public class G7q {
    private final Injector injector;

    public G7q(Injector injector) {
        this.injector = injector;
    }

    public Executor AnA() {
        return ExecutorProvider.get(injector);
    }

    public Executor AnB() {
        return ExecutorProvider.getCallbackExecutor(injector);
    }
}
