/*
 * Stores an injector; A00 is its factory.
 */
package com.facebook.video.settings;

/** Built by ServiceProvider; holds what it calls on it. */
public class VideoAutoPlaySettingsChecker {
    private final app.selfupdate.Injector injector;

    public VideoAutoPlaySettingsChecker(app.selfupdate.Injector injector) {
        this.injector = injector;
    }

    /**
     * A00 builds a new checker on every call and caches nothing, so two calls give two instances.
     */
    public static VideoAutoPlaySettingsChecker A00(app.selfupdate.Injector injector) {
        return new VideoAutoPlaySettingsChecker(injector);
    }
}
