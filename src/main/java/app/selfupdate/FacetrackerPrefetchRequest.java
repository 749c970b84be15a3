/*
 * Requests the facetracker capability with network use allowed and routes the answer to a
 * PrefetchCallback. That callback warms up the effect pipeline with the returned model paths and
 * marks the loader as prefetched.
 */
package app.selfupdate;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.google.common.collect.ImmutableList;

public final class FacetrackerPrefetchRequest implements CapabilityRequest {

    public final FacetrackerPrefetchLoader loader; 

    public FacetrackerPrefetchRequest(FacetrackerPrefetchLoader facetrackerPrefetchLoader) { 
        this.loader = facetrackerPrefetchLoader;
    }

    @Override
    public final void loadFacetracker(CapabilityLoader capabilityLoader) {
        ImmutableList modelsToRequest = ImmutableList.of(VersionedCapability.Facetracker);
        PrefetchCallback callback = new PrefetchCallback(this);
        capabilityLoader.requestCapabilities(modelsToRequest, true, callback);
    }
}
