package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Eyi {
    private final Injector injector;

    public Eyi(Injector injector) {
        this.injector = injector;
    }
}
