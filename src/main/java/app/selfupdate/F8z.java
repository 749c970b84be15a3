/*
 * Passes its Injector to the UploadSettings constructor and adds nothing more.
 */
package app.selfupdate;

/** The UploadSettings that ServiceProvider builds under this name. */
public class F8z extends UploadSettings {
    public F8z(Injector injector) {
        super(injector);
    }
}
