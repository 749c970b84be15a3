/*
 * Pairs a loader with the URL to fetch from; both are final and set in the constructor.
 */
package app.selfupdate;

import java.net.URL;

/** Fetches the map's attribution from its URL for a loader. */
public final class AttributionTask extends Dispatchable {
    public final AttributionLoader loader;
    public final URL url;

    public AttributionTask(AttributionLoader loader, URL url) {
        this.loader = loader;
        this.url = url;
    }
}
