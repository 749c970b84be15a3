package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fun {
    private final Injector injector;

    public Fun(Injector injector) {
        this.injector = injector;
    }
}
