package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJm {
    private final Injector injector;

    public FJm(Injector injector) {
        this.injector = injector;
    }
}
