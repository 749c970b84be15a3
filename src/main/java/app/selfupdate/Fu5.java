package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fu5 {
    private final Injector injector;

    public Fu5(Injector injector) {
        this.injector = injector;
    }
}
