package app.selfupdate;

/** The ThreeDUploader that ServiceProvider builds under this name. */
public class FIb extends ThreeDUploader {
    public static FIb A04;

    public FIb(Injector injector, F9t f9t, Dra dra) {
        super(injector);
    }
}
