package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gz9 {
    private final Injector injector;

    public Gz9(Injector injector) {
        this.injector = injector;
    }
}
