/*
 * Takes an F9x but builds its UploadCanceller base with no arguments.
 */
package app.selfupdate;

/** The UploadCanceller that ServiceProvider builds under this name. */
public class F9t extends UploadCanceller {
    public F9t(F9x f9x) {
        super();
    }
}
