/*
 * Answers by set membership for each surface type, and a null type is always off. The concurrent
 * set allows types to be added and checked from several threads at once.
 */
package app.selfupdate;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Whether viewability is logged for a kind of surface (service 26638): for the surface types in
 * {@link #enabledSurfaces}, which nothing fills.
 */
public class ViewabilityGate {
    public final Set<String> enabledSurfaces = ConcurrentHashMap.newKeySet();

    public boolean isEnabled(String surfaceType) {
        return surfaceType != null && enabledSurfaces.contains(surfaceType);
    }
}
