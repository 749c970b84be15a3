package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9R {
    public H9R(Injector injector) {
    }
}
