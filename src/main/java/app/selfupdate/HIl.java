package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HIl {
    public static HIl A04;
    private final Injector injector;

    public HIl(Injector injector) {
        this.injector = injector;
    }
}
