/*
 * Keeps its injector, and its static A01 returns a fresh CM4 on every call with no caching.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class CM4 {
    private final Injector injector;

    public CM4(Injector injector) {
        this.injector = injector;
    }

    public static CM4 A01(Injector injector) {
        return new CM4(injector);
    }
}
