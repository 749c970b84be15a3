package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gpl {
    private final Injector injector;

    public Gpl(Injector injector) {
        this.injector = injector;
    }
}
