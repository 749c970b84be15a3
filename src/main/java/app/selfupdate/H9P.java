package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9P {
    private final Injector injector;

    public H9P(Injector injector) {
        this.injector = injector;
    }

    public static H9P A00(Injector injector) {
        return new H9P(injector);
    }
}
