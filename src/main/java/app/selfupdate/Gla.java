package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gla {
    private final Injector injector;

    public Gla(Injector injector) {
        this.injector = injector;
    }
}
