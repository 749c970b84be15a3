package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FH6 {
    private final Injector injector;

    public FH6(Injector injector) {
        this.injector = injector;
    }
}
