/*
 * Stores the injector it is given; the helper has no other state.
 */
package com.facebook.video.settings;

/** Built by ServiceProvider; holds what it calls on it. */
public class VideoAutoplaySettingsServerMigrationHelper {
    private final app.selfupdate.Injector injector;

    public VideoAutoplaySettingsServerMigrationHelper(app.selfupdate.Injector injector) {
        this.injector = injector;
    }

    /**
     * Each A00 call returns a fresh helper, so callers that need one shared instance must keep it
     * themselves.
     */
    public static VideoAutoplaySettingsServerMigrationHelper A00(app.selfupdate.Injector injector) {
        return new VideoAutoplaySettingsServerMigrationHelper(injector);
    }
}
