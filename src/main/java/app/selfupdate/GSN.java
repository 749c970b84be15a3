package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GSN {
    private final Injector injector;

    public GSN(Injector injector) {
        this.injector = injector;
    }
}
