/*
 * Keeps its injector. The static factory A01 is equivalent to calling the constructor directly.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I2d {
    private final Injector injector;

    public I2d(Injector injector) {
        this.injector = injector;
    }

    public static I2d A01(Injector injector) {
        return new I2d(injector);
    }
}
