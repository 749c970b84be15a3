package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Callback of a future's result or failure.
 */
public interface Callback2 extends FutureCallback {
}
