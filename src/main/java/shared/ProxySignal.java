/*
 * Adapts the app's proxy check to a DeviceSignal by passing it to the superclass constructor.
 */
package shared;

/** Reports what the app's {@link app.selfupdate.ProxySignal} finds. */
public final class ProxySignal extends DeviceSignal {
    public ProxySignal() {
        super(new app.selfupdate.ProxySignal());
    }
}
