package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GO4 {
    private final Injector injector;

    public GO4(Injector injector) {
        this.injector = injector;
    }

    public static GO4 A00(Injector injector) {
        return new GO4(injector);
    }
}
