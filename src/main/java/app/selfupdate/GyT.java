package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyT {
    public static GyT A02;

    public GyT(Injector injector) {
    }
}
