package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gui {
    private final Injector injector;

    public Gui(Injector injector) {
        this.injector = injector;
    }
}
