package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBj {
    public static IBj A01;
    private final Injector injector;

    public IBj(Injector injector) {
        this.injector = injector;
    }
}
