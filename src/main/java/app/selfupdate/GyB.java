/*
 * Keeps its Injector; the static method A00 builds a new Gy9 on each call, while a static field,
 * also named A00, holds a GyN.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyB {
    public static GyN A00;
    private final Injector injector;

    public GyB(Injector injector) {
        this.injector = injector;
    }

    public static Gy9 A00(Injector injector) {
        return new Gy9(injector);
    }
}
