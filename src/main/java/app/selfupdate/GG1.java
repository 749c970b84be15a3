package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GG1 {
    private final Injector injector;

    public GG1(Injector injector) {
        this.injector = injector;
    }

    public static GG1 A00(Injector injector) {
        return new GG1(injector);
    }
}
