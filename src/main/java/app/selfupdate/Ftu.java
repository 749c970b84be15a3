package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ftu {
    private final Injector injector;

    public Ftu(Injector injector) {
        this.injector = injector;
    }
}
