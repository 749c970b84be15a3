/*
 * Reports DeviceInfo2.isEmulator() as "true" or "false" synchronously on start; cancel does
 * nothing.
 */
package app.selfupdate;

public final class EmulatorSignal extends AbstractSignal {
    @Override
    public final void cancel() {
    }

    @Override
    public final void start() {
        if (canStart()) {
            super.start();
            notifyResult(String.valueOf(DeviceInfo2.isEmulator()));
        }
    }
}
