package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H1O {
    public static H1O A05;
    private final Injector injector;

    public H1O(Injector injector) {
        this.injector = injector;
    }
}
