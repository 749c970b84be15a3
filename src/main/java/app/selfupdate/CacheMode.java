/*
 * Executor enum whose DEFAULT and DIRECT constants both run each command synchronously. Its static
 * executor field is a Guava direct executor that behaves the same way.
 */
package app.selfupdate;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

/** Where a cache write or a future's continuation runs: on the calling thread. */
public enum CacheMode implements Executor {
    DEFAULT,
    DIRECT;

    public static final Executor executor = MoreExecutors.directExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
