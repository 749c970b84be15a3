package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HTm {
    public static HTm A05;
    private final Injector injector;

    public HTm(Injector injector) {
        this.injector = injector;
    }
}
