package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FrD {
    private final Injector injector;

    public FrD(Injector injector) {
        this.injector = injector;
    }
}
