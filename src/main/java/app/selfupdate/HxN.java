package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HxN {
    private final Injector injector;

    public HxN(Injector injector) {
        this.injector = injector;
    }
}
