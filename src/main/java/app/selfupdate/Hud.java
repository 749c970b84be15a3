package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hud {
    public static Hud A03;
    private final Injector injector;

    public Hud(Injector injector) {
        this.injector = injector;
    }
}
