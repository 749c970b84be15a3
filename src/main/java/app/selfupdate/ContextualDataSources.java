/*
 * Every injector gets the same shared source, a method reference to ConfigParams.fromStore, so
 * params are read from the store by id.
 */
package app.selfupdate;

/** The app's config params source: each params id is a group of the shipped config values. */
public final class ContextualDataSources {
    private static final ContextualDataSource APP_CONFIG = ConfigParams::fromStore;

    private ContextualDataSources() {
    }

    public static ContextualDataSource fromInjector(Injector injector) {
        return APP_CONFIG;
    }
}
