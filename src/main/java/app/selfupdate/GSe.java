package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GSe {
    private final Injector injector;

    public GSe(Injector injector) {
        this.injector = injector;
    }
}
