package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HAI {
    private final Injector injector;

    public HAI(Injector injector) {
        this.injector = injector;
    }
}
