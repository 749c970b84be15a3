package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GG3 {
    private final Injector injector;
    private final Object object;

    public GG3(Injector injector, Object object) {
        this.injector = injector;
        this.object = object;
    }
}
