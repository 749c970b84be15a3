package app.selfupdate;

/** The ContentLogger that ServiceProvider builds under this name. */
public class G0x extends ContentLogger {
    public G0x(Injector injector) {
        super();
    }

    public static G0x A00(Injector injector) {
        return new G0x(injector);
    }
}
