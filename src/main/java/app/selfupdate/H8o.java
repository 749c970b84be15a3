package app.selfupdate;

/** The FetchMarkers that ServiceProvider builds under this name. */
public class H8o extends FetchMarkers {
    public static H8o A02;

    public H8o(Injector injector) {
        super(injector);
    }
}
