package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Dj6 {
    private final Injector injector;

    public Dj6(Injector injector) {
        this.injector = injector;
    }
}
