package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FP7 {
    private final Injector injector;

    public FP7(Injector injector) {
        this.injector = injector;
    }
}
