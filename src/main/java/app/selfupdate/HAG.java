package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HAG {
    private final Injector injector;

    public HAG(Injector injector) {
        this.injector = injector;
    }
}
