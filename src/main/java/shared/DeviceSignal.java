/*
 * Turns one app device signal into a client signal. Each start runs it through a new SignalManager
 * and forwards its single result. cancel goes straight to the device signal.
 */
package shared;

import app.selfupdate.AbstractSignal;
import app.selfupdate.SignalManager;
import app.selfupdate.SignalsCallback;

/**
 * A client signal that reports what one of the app's device signals finds: starting it gathers the
 * device signal alone and reports its result as its own.
 */
public abstract class DeviceSignal extends AbstractSignal implements Signal {
    private final app.selfupdate.Signal source;

    protected DeviceSignal(app.selfupdate.Signal source) {
        this.source = source;
    }

    @Override
    public final synchronized void start() {
        // The method is synchronized, so the canStart check and super.start run together for one
        // caller at a time.
        if (canStart()) {
            super.start();
            SignalManager manager = new SignalManager();
            // Registered under "source" so the callback below can take its result from the map by
            // that key.
            manager.addSignal("source", source);
            manager.productName = getClass().getSimpleName();
            // The result is cast to String before it is passed to notifyResult.
            manager.callbacks.add((SignalsCallback) results -> notifyResult((String) results.get("source")));
            manager.startGathering();
        }
    }

    @Override
    public final void cancel() {
        // Cancels the device signal directly, then reports the cancellation.
        source.cancel();
        notifyCancelled();
    }
}
