package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9I {
    public H9I(Injector injector) {
    }
}
