package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJh {
    public FJh(Injector injector) {
    }
}
