package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hy9 {
    public static InjectionState A09;

    public Hy9(Injector injector) {
    }
}
