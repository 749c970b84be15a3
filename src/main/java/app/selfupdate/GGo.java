package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GGo {
    public static GGj A02;
    public static GGo A00;
    private final Injector injector;

    public GGo(Injector injector) {
        this.injector = injector;
    }

    public static GGq A00(Injector injector) {
        return new GGq(injector);
    }
}
