package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GO5 {
    public static GO5 A01;
    private final Injector injector;

    public GO5(Injector injector) {
        this.injector = injector;
    }
}
