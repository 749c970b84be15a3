package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fse {
    private final Injector injector;

    public Fse(Injector injector) {
        this.injector = injector;
    }
}
