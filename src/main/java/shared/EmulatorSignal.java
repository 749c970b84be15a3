/*
 * Wraps a new app emulator signal, which DeviceSignal then runs and reports.
 */
package shared;

/** Reports what the app's {@link app.selfupdate.EmulatorSignal} finds. */
public final class EmulatorSignal extends DeviceSignal {
    public EmulatorSignal() {
        super(new app.selfupdate.EmulatorSignal());
    }
}
