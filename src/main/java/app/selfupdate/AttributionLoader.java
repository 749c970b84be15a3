/*
 * Holds the listener it tells. onAttributionProviders receives a raw EnumSet, so its element type
 * is not checked at compile time.
 */
package app.selfupdate;

import java.util.EnumSet;

/** Fetches who provides the map's data and tells its listener. */
public final class AttributionLoader {
    public final Listener listener;

    public AttributionLoader(Listener listener) {
        this.listener = listener;
    }

    /** Told the providers of the map's data. */
    public interface Listener {
        void onAttributionProviders(EnumSet providers);
    }
}
