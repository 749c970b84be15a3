package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Callback of a fetch's result or failure.
 */
public interface ResultCallback extends FutureCallback {
    default void onError(Throwable throwable) {
        onFailure(throwable);
    }
}
