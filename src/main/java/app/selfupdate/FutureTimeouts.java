/*
 * Wraps Guava's timeout helper.
 */
package app.selfupdate;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Bounds a future in time: past the timeout it fails with a TimeoutException. */
public final class FutureTimeouts {
    private FutureTimeouts() {
    }

    public static ListenableFuture withTimeout(ListenableFuture future, long timeout, TimeUnit unit,
            ScheduledExecutorService scheduler) {
        // If the timeout passes first, the returned future fails with TimeoutException and the
        // input is cancelled; the scheduler only runs the timer.
        return Futures.withTimeout(future, timeout, unit, scheduler);
    }
}
