package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJp {
    private final Injector injector;

    public FJp(Injector injector) {
        this.injector = injector;
    }
}
