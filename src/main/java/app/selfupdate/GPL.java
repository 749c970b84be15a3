package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GPL {
    public static GPL A02;
    private final Injector injector;

    public GPL(Injector injector) {
        this.injector = injector;
    }
}
