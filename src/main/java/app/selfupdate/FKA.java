package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FKA {
    public static FKA A03;
    private final Injector injector;

    public FKA(Injector injector) {
        this.injector = injector;
    }
}
