package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EC2 {
    private final Injector injector;

    public EC2(Injector injector) {
        this.injector = injector;
    }
}
