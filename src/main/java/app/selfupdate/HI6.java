package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HI6 {
    private final Injector injector;

    public HI6(Injector injector) {
        this.injector = injector;
    }

    public static HI6 A00(Injector injector) {
        return new HI6(injector);
    }
}
