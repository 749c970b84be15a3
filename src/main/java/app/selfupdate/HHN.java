package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HHN {
    private final Injector injector;

    public HHN(Injector injector) {
        this.injector = injector;
    }

    public static HHN A00(Injector injector) {
        return new HHN(injector);
    }
}
