package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fre {
    private final Injector injector;

    public Fre(Injector injector) {
        this.injector = injector;
    }
}
