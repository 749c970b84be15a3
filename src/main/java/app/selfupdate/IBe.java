package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBe {
    private final Injector injector;

    public IBe(Injector injector) {
        this.injector = injector;
    }
}
