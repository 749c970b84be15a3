package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HuZ {
    public static HuZ A02;
    private final Injector injector;

    public HuZ(Injector injector) {
        this.injector = injector;
    }
}
