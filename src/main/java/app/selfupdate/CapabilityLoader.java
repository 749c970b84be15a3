/*
 * Declares a loader that takes a capability list, a network flag and a callback for the fetched
 * models.
 */
package app.selfupdate;

import java.util.List;

public interface CapabilityLoader {
    void requestCapabilities(List capabilities, boolean useNetwork, FacetrackerModelsCallback callback);
}
