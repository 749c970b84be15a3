package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Huz {
    private final Injector injector;

    public Huz(Injector injector) {
        this.injector = injector;
    }
}
