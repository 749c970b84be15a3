/*
 * Keeps its Injector, but the static A00 builds an EC2, not an EC0, from the injector it is
 * passed.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EC0 {
    private final Injector injector;

    public EC0(Injector injector) {
        this.injector = injector;
    }

    public static EC2 A00(Injector injector) {
        return new EC2(injector);
    }
}
