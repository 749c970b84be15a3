package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJa {
    public static FJa A01;
    private final Injector injector;

    public FJa(Injector injector) {
        this.injector = injector;
    }
}
