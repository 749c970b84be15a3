package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GHF {
    private final Injector injector;

    public GHF(Injector injector) {
        this.injector = injector;
    }
}
