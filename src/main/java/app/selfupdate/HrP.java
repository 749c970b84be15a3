package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HrP {
    private final Injector injector;

    public HrP(Injector injector) {
        this.injector = injector;
    }
}
