package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fye {
    private final Injector injector;

    public Fye(Injector injector) {
        this.injector = injector;
    }
}
