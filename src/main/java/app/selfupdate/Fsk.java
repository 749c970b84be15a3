package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fsk {
    private final Injector injector;

    public Fsk(Injector injector) {
        this.injector = injector;
    }
}
