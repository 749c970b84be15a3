package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GO1 {
    private final Injector injector;

    public GO1(Injector injector) {
        this.injector = injector;
    }

    public static GO1 A00(Injector injector) {
        return new GO1(injector);
    }
}
