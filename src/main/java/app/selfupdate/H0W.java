package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H0W {
    private final Injector injector;

    public H0W(Injector injector) {
        this.injector = injector;
    }
}
