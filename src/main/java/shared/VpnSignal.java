/*
 * Adapts the app's VPN check to a DeviceSignal through the superclass constructor.
 */
package shared;

/** Reports what the app's {@link app.selfupdate.VpnSignal} finds. */
public final class VpnSignal extends DeviceSignal {
    public VpnSignal() {
        super(new app.selfupdate.VpnSignal());
    }
}
