package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GHi {
    private final Injector injector;

    public GHi(Injector injector) {
        this.injector = injector;
    }
}
