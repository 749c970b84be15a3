package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FaK {
    private final Injector injector;

    public FaK(Injector injector) {
        this.injector = injector;
    }
}
