/*
 * Builds its UploadNotificationManager base from the Injector; A0L is a static slot filled from
 * outside.
 */
package app.selfupdate;

/** The UploadNotificationManager that ServiceProvider builds under this name. */
public class FIu extends UploadNotificationManager {
    public static FIu A0L;

    public FIu(Injector injector) {
        super(injector);
    }
}
