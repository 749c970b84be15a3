package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FyQ {
    public static FyQ A08;
    private final Injector injector;

    public FyQ(Injector injector) {
        this.injector = injector;
    }
}
