package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class ID9 {
    private final Injector injector;

    public ID9(Injector injector) {
        this.injector = injector;
    }
}
