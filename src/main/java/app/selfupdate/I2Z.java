package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I2Z {
    private final Injector injector;

    public I2Z(Injector injector) {
        this.injector = injector;
    }
}
