/*
 * Its constructor keeps nothing from the Injector; static A03 holds a StoreInstance and is null by
 * default.
 */
package app.selfupdate;

/** The EndpointRequestIds that ServiceProvider builds under this name. */
public class G0u extends EndpointRequestIds {
    public static StoreInstance A03;

    public G0u(Injector injector) {
    }
}
