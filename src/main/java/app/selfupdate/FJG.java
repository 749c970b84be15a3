package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJG {
    public static FJG A01;
    private final Injector injector;

    public FJG(Injector injector) {
        this.injector = injector;
    }
}
