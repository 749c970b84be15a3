package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FlO {
    private final Injector injector;

    public FlO(Injector injector) {
        this.injector = injector;
    }

    public static FlO A00(Injector injector) {
        return new FlO(injector);
    }
}
