package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HmL {
    private final Injector injector;

    public HmL(Injector injector) {
        this.injector = injector;
    }
}
