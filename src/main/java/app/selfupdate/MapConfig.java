/*
 * Carries the injector through which the map library reads its gates.
 */
package app.selfupdate;

/** The map library's set-up: the injection context its gates are read in. */
public final class MapConfig {
    public final Injector injectionContext;

    public MapConfig(Injector injectionContext) {
        this.injectionContext = injectionContext;
    }
}
