package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gmv {
    public static Gmv A01;
    private final Injector injector;

    public Gmv(Injector injector) {
        this.injector = injector;
    }
}
