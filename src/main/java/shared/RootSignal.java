/*
 * Adapts the app's rooted-device check to a DeviceSignal by passing it to the superclass
 * constructor.
 */
package shared;

/** Reports what the app's {@link app.selfupdate.RootedSignal} finds. */
public final class RootSignal extends DeviceSignal {
    public RootSignal() {
        super(new app.selfupdate.RootedSignal());
    }
}
