package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hse extends HeadsetMonitor {
    private final Injector injector;

    public Hse(Injector injector) {
        super(injector);
        this.injector = injector;
    }

    public static Hse A00(Injector injector) {
        return new Hse(injector);
    }
}
