package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I1o {
    public static InjectionState A0F;
    private final Injector injector;

    public I1o(Injector injector) {
        this.injector = injector;
    }
}
