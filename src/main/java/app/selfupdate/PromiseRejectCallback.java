/*
 * A React bridge callback that logs its first argument, the error, at debug level under the
 * RelayPrefetcher tag.
 */
package app.selfupdate;

import android.util.Log;

import com.facebook.react.bridge.Callback;

/** The failure of a prefetch whose future was already completed from the cache: only logged. */
public final class PromiseRejectCallback implements Callback {
    @Override
    public void invoke(Object... args) {
        // Reads args[0], so it needs at least one argument.
        Log.d("RelayPrefetcher", "Prefetch failed after a cache hit: " + args[0]);
    }
}
