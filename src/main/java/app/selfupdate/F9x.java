package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class F9x {
    private final Injector injector;

    public F9x(Injector injector) {
        this.injector = injector;
    }

    public static F9x create(Injector injector) {
        return new F9x(injector);
    }
}
