package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ful {
    private final Injector injector;

    public Ful(Injector injector) {
        this.injector = injector;
    }
}
