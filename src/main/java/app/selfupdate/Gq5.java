package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gq5 {
    public static InjectionState A01;
    public Gq5 result;
    public Gq5 instance;
    private final Injector injector;

    public Gq5(Injector injector) {
        this.injector = injector;
    }
}
