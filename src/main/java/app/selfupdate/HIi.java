package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HIi {
    private final Injector injector;

    public HIi(Injector injector) {
        this.injector = injector;
    }
}
