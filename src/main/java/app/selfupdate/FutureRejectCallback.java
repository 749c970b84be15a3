/*
 * Turns a bridge reject call into a failed SettableFuture.
 */
package app.selfupdate;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableNativeMap;
import com.google.common.util.concurrent.SettableFuture;

/** Fails a future with the error a promise is rejected with. */
public final class FutureRejectCallback implements Callback {
    private final SettableFuture future;

    public FutureRejectCallback(SettableFuture future) {
        this.future = future;
    }

    @Override
    public void invoke(Object... args) {
        // Expects the error map as the first argument; a call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        ReadableNativeMap error = (ReadableNativeMap) args[0];
        // Joins code and message, so code "E_FAIL" with message "boom" gives "E_FAIL: boom". If
        // the future is already done, setException has no effect.
        future.setException(new Exception(error.getString("code") + ": " + error.getString("message")));
    }
}
