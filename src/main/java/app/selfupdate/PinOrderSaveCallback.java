/*
 * Given to a save's future: success only writes a debug line, while failure logs the error and
 * shows a toast through the adapter's context. Android shows toasts only from a thread with a
 * Looper, so this callback has to run on the main thread.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/** The outcome of saving the pinned groups' order: a failure is shown in a toast. */
public final class PinOrderSaveCallback implements FutureCallback<Object> {
    private final PinOrderAdapter adapter;

    public PinOrderSaveCallback(PinOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object result) {
        DebugLog.log("PinOrderSaveCallback", "Pinned group order saved");
    }

    @Override
    public void onFailure(Throwable th) {
        Logger.error("PinOrderSaveCallback", th, "Saving the pinned group order failed");
        PinOrderAdapter.showToast(this.adapter, R.string.pin_order_save_failed);
    }
}
