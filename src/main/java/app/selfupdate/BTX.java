package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class BTX {
    private final Injector injector;

    public BTX(Injector injector) {
        this.injector = injector;
    }

    public static BTX A00(Injector injector) {
        return new BTX(injector);
    }
}
