/*
 * Holds only the logger, given at construction and kept in a final field.
 */
package app.selfupdate;

/** Restores the background location setting of a signed-in account; the outcomes go to its logger. */
public final class BgLocationSettingsHelper {
    public final LocationSettingsBgLogger bgLogger;

    public BgLocationSettingsHelper(LocationSettingsBgLogger bgLogger) {
        this.bgLogger = bgLogger;
    }
}
