package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFA {
    private final Injector injector;

    public HFA(Injector injector) {
        this.injector = injector;
    }
}
