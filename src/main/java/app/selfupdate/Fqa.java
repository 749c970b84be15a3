package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fqa {
    private final Injector injector;

    public Fqa(Injector injector) {
        this.injector = injector;
    }
}
