/*
 * Caches two video surface flags as nullable Booleans, where null means not yet read, next to the
 * injector used to reach the config.
 */
package app.selfupdate;

/**
 * Video surface settings, read from the config once and kept (null until read).
 */
public class SurfaceConfig {

    public final Injector injector;
    public Boolean releaseOnError;
    public Boolean keepSessionForChannel;

    public SurfaceConfig(Injector injector) {
        this.injector = injector;
    }
}
