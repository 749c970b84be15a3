/*
 * Waits on a fixed list of futures, then runs a combiner on the given executor and returns its
 * result as a future.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs a combining step once all the futures are done: only when every one succeeded (and fails
 * with the first failure otherwise), or whatever their outcome.
 */
public final class FutureCombiner {
    private final boolean allMustSucceed;
    private final ImmutableList<ListenableFuture<?>> futures;

    public FutureCombiner(boolean allMustSucceed, ImmutableList futures) {
        this.allMustSucceed = allMustSucceed;
        this.futures = futures;
    }

    public ListenableFuture call(Callable combiner, Executor executor) {
        // whenAllSucceed skips the combiner and fails the result if any input fails.
        // whenAllComplete always calls it, so that combiner must check each input itself, for
        // example with Futures.getDone, which rethrows a failure. In both cases an exception from
        // the combiner fails the returned future.
        return allMustSucceed
                ? Futures.whenAllSucceed(futures).call(combiner, executor)
                : Futures.whenAllComplete(futures).call(combiner, executor);
    }
}
