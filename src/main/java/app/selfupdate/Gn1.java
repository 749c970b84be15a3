package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gn1 {
    private final Injector injector;

    public Gn1(Injector injector) {
        this.injector = injector;
    }
}
