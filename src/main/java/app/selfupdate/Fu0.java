package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fu0 {
    private final Injector injector;

    public Fu0(Injector injector) {
        this.injector = injector;
    }
}
