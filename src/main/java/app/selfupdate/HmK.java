package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HmK {
    private final Injector injector;

    public HmK(Injector injector) {
        this.injector = injector;
    }
}
