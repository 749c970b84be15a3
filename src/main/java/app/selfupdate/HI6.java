/*
 * Constructs a plain EventBus without reading the injector; A00 returns a new bus on every call,
 * so no bus is shared through it.
 */
package app.selfupdate;

/** The EventBus that ServiceProvider builds under this name. */
public class HI6 extends EventBus {
    public HI6(Injector injector) {
        super();
    }

    public static HI6 A00(Injector injector) {
        return new HI6(injector);
    }
}
