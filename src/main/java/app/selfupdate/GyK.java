package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyK extends NetworkInfoCollector {
    private final Injector injector;

    public GyK(Injector injector) {
        super(injector);
        this.injector = injector;
    }

    public static GyK A00(Injector injector) {
        return new GyK(injector);
    }
}
