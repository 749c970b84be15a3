package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hxq {
    public static Hxq A02;
    private final Injector injector;

    public Hxq(Injector injector) {
        this.injector = injector;
    }
}
