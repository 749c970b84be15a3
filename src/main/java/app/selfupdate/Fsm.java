/*
 * Keeps the injector it is given; A00 is a plain factory that makes a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fsm {
    private final Injector injector;

    public Fsm(Injector injector) {
        this.injector = injector;
    }

    public static Fsm A00(Injector injector) {
        return new Fsm(injector);
    }
}
