package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJB {
    private final Injector injector;

    public FJB(Injector injector) {
        this.injector = injector;
    }
}
