/*
 * Builds its ThreeDUploader base from the Injector alone, keeping neither the F9t nor the Dra; A04
 * is a plain shared Object.
 */
package app.selfupdate;

/** The ThreeDUploader that ServiceProvider builds under this name. */
public class FIb extends ThreeDUploader {
    public FIb(Injector injector, F9t f9t, Dra dra) {
        super(injector);
    }

    /** Read by ServiceProvider to initialise the class first. */
    public static final Object A04 = new Object();
}
