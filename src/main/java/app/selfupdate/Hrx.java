package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hrx {
    private final Injector injector;

    public Hrx(Injector injector) {
        this.injector = injector;
    }
}
