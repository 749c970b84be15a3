/*
 * Bundles what a map view needs when it is built: a shared config looked up through
 * ServiceLocator, and the app's Resources. Every getInstance call builds a new holder from the
 * injector.
 */
package app.selfupdate;

import android.content.res.Resources;

/**
 * What map views read when they are made: the config holding the tile url, and the resources
 * giving the screen density the tiles are drawn for.
 */
public final class MapComponentHolder {
    public final Object sharedConfig;
    public final Dependencies dependencies;

    public MapComponentHolder(Object sharedConfig, Dependencies dependencies) {
        this.sharedConfig = sharedConfig;
        this.dependencies = dependencies;
    }

    public static MapComponentHolder getInstance(Injector injector) {
        // Looks up service 9875 in the injector's scope and wraps the resources of the injector's
        // context.
        return new MapComponentHolder(ServiceLocator.lookup(-1, 9875, injector),
                new Dependencies(ContextProvider.get(injector).getResources()));
    }

    /** The resources map views are drawn with. */
    public static final class Dependencies {
        public final Resources provider;

        public Dependencies(Resources provider) {
            this.provider = provider;
        }
    }
}
