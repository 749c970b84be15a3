/*
 * Reports DeviceInfo2.isVpnActive() as "true" or "false" right on start; cancel does nothing.
 */
package app.selfupdate;

public final class VpnSignal extends AbstractSignal {
    @Override
    public final void cancel() {
    }

    @Override
    public final synchronized void start() {
        if (canStart()) {
            super.start();
            notifyResult(String.valueOf(DeviceInfo2.isVpnActive()));
        }
    }
}
