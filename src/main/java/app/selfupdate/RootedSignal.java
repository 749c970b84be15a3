/*
 * Reports DeviceInfo2.isRooted() as "true" or "false" at once on start; cancel does nothing.
 */
package app.selfupdate;

public final class RootedSignal extends AbstractSignal {
    @Override
    public final void cancel() {
    }

    @Override
    public final void start() {
        if (canStart()) {
            super.start();
            notifyResult(String.valueOf(DeviceInfo2.isRooted()));
        }
    }
}
