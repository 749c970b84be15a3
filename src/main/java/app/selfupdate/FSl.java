package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FSl {
    private final Injector injector;

    public FSl(Injector injector) {
        this.injector = injector;
    }
}
