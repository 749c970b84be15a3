package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fxa {
    private final Injector injector;

    public Fxa(Injector injector) {
        this.injector = injector;
    }
}
