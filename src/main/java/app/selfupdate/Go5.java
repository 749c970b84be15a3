package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Go5 {
    private final Injector injector;

    public Go5(Injector injector) {
        this.injector = injector;
    }
}
