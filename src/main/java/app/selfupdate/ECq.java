package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class ECq {
    private final Injector injector;

    public ECq(Injector injector) {
        this.injector = injector;
    }
}
