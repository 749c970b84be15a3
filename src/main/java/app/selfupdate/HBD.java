package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBD {
    public HBD(Injector injector) {
    }
}
