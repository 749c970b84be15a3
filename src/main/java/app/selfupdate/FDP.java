package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FDP {
    private final Injector injector;

    public FDP(Injector injector) {
        this.injector = injector;
    }
}
