package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GO5 {
    public static GO5 A01;

    public GO5(Injector injector) {
    }
}
