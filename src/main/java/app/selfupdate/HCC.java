package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HCC {
    private final Injector injector;

    public HCC(Injector injector) {
        this.injector = injector;
    }
}
