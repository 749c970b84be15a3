package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class F8z {
    private final Injector injector;

    public F8z(Injector injector) {
        this.injector = injector;
    }
}
