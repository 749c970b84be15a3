/*
 * A GapState subclass that forwards both the injector and the GatekeeperStore to its parent, with
 * a static field of its own type.
 */
package app.selfupdate;

/** The GapState that ServiceProvider builds under this name. */
public class H8k extends GapState {
    public static H8k A07;

    public H8k(Injector injector, GatekeeperStore config) {
        super(injector, config);
    }
}
