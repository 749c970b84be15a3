package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H7W {
    private final Injector injector;

    public H7W(Injector injector) {
        this.injector = injector;
    }
}
