package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hr5 {
    private final Injector injector;

    public Hr5(Injector injector) {
        this.injector = injector;
    }
}
