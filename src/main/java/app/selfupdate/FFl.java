package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FFl {
    private final Injector injector;

    public FFl(Injector injector) {
        this.injector = injector;
    }
}
