package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GO0 {
    private final Injector injector;

    public GO0(Injector injector) {
        this.injector = injector;
    }

    public static GO0 A00(Injector injector) {
        return new GO0(injector);
    }
}
