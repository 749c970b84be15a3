/*
 * Passes its Injector straight to the PhotoUploader constructor and adds nothing more.
 */
package app.selfupdate;

/** The PhotoUploader that ServiceProvider builds under this name. */
public class FHE extends PhotoUploader {
    public FHE(Injector injector) {
        super(injector);
    }
}
