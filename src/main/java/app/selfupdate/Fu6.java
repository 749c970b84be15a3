package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fu6 {
    private final Injector injector;

    public Fu6(Injector injector) {
        this.injector = injector;
    }
}
