package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fuo {
    private final Injector injector;

    public Fuo(Injector injector) {
        this.injector = injector;
    }
}
