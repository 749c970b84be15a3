package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fwb {
    public static Fwb A0A;

    public Fwb(Injector injector) {
    }
}
