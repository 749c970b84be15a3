package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gli {
    public static Gli A01;
    private final Injector injector;

    public Gli(Injector injector) {
        this.injector = injector;
    }
}
