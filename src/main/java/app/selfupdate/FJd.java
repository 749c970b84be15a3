package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJd {
    private final Injector injector;

    public FJd(Injector injector) {
        this.injector = injector;
    }
}
