package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hs7 {
    private final Injector injector;

    public Hs7(Injector injector) {
        this.injector = injector;
    }
}
