package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fu8 {
    private final Injector injector;

    public Fu8(Injector injector) {
        this.injector = injector;
    }
}
