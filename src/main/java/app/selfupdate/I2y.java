package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I2y {
    private final Injector injector;

    public I2y(Injector injector) {
        this.injector = injector;
    }
}
