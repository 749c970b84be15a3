/*
 * A static helper that reads the internal-build flag from the app config store on each call.
 */
package app.selfupdate;

/** What kind of build this is, from the settings the app ships. */
public final class BuildConstants {
    private BuildConstants() {
    }

    /** True for an internal (employee) build: the shipped "internal_build" flag. */
    public static Boolean isInternalBuild() {
        return AppConfigStore.getInstance().isEnabledFlag("internal_build");
    }
}
