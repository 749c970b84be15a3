package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJc {
    private final Injector injector;

    public FJc(Injector injector) {
        this.injector = injector;
    }
}
