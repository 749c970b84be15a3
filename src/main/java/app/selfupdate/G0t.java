package app.selfupdate;

/** The EndpointLogger that ServiceProvider builds under this name. */
public class G0t extends EndpointLogger {
    public G0t(Injector injector) {
        super(injector);
    }
}
