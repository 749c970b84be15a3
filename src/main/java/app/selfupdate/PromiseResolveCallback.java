/*
 * A React bridge callback that ignores its arguments and logs one debug line under the
 * RelayPrefetcher tag.
 */
package app.selfupdate;

import android.util.Log;

import com.facebook.react.bridge.Callback;

/** The answer of a prefetch whose future was already completed from the cache: only logged. */
public final class PromiseResolveCallback implements Callback {
    @Override
    public void invoke(Object... args) {
        Log.d("RelayPrefetcher", "Prefetch answered after a cache hit");
    }
}
