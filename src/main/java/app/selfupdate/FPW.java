package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FPW {
    private final Injector injector;

    public FPW(Injector injector) {
        this.injector = injector;
    }
}
