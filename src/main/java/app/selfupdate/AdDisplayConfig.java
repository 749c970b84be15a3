/*
 * Builds the composite once, at construction, from the raw filter set it is given.
 */
package app.selfupdate;

import java.util.Set;

/**
 * The check every sponsored story passes before the fresh feed shows it (service 41632): all the
 * edge filters bound to the feed must accept the edge.
 */
public class AdDisplayConfig {
    public final MarkerHolder config;

    public AdDisplayConfig(Set edgeFilters) {
        this.config = new FreshFeedEdgeFilterComposite(edgeFilters);
    }
}
