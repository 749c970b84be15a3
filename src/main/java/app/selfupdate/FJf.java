package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJf {
    private final Injector injector;

    public FJf(Injector injector) {
        this.injector = injector;
    }
}
