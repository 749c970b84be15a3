package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class F8o {
    private final Injector injector;
    private final Object object;

    public F8o(Injector injector, Object object) {
        this.injector = injector;
        this.object = object;
    }
}
