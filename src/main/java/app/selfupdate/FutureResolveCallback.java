/*
 * Turns a bridge resolve call into a completed SettableFuture.
 */
package app.selfupdate;

import com.facebook.react.bridge.Callback;
import com.google.common.util.concurrent.SettableFuture;

/** Completes a future with the value a promise is resolved with. */
public final class FutureResolveCallback implements Callback {
    private final SettableFuture future;

    public FutureResolveCallback(SettableFuture future) {
        this.future = future;
    }

    @Override
    public void invoke(Object... args) {
        // A call with no arguments resolves with null, and arguments after the first are ignored;
        // a future that is already done stays as it was.
        future.set(args.length == 0 ? null : args[0]);
    }
}
