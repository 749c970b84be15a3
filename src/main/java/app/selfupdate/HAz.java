package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HAz {
    private final Injector injector;

    public HAz(Injector injector) {
        this.injector = injector;
    }
}
