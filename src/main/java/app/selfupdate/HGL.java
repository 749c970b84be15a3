package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HGL {
    private final Injector injector;

    public HGL(Injector injector) {
        this.injector = injector;
    }
}
