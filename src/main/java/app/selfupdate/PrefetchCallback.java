/*
 * Warms up the effect pipeline with fetched facetracker model paths and marks the owning loader as
 * prefetched. The name-to-path map is copied into a WarmUpConfigBuilder, built into a
 * WarmUpConfig, wrapped in a WarmUpEffectKey and applied through the EffectController's pipeline
 * with its effect callback.
 */
package app.selfupdate;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.facebook.cameracore.ardelivery.model.modelpaths.FacetrackerModelPaths;

import java.util.HashMap;
import java.util.Map;

public final class PrefetchCallback implements FacetrackerModelsCallback {
    public final FacetrackerPrefetchRequest parent; 

    public PrefetchCallback(FacetrackerPrefetchRequest facetrackerPrefetchRequest) { 
        this.parent = facetrackerPrefetchRequest;
    }

    @Override
    public final void onModelsFetched(ModelPathsResult fetchModelPathsResult, Exception exc) {
        FacetrackerModelPaths facetrackerModelPaths;
        // A null result or a missing facetracker entry leaves prefetched unchanged; the exception
        // argument is never read.
        if (fetchModelPathsResult != null && (facetrackerModelPaths = (FacetrackerModelPaths) fetchModelPathsResult.modelPaths.get(VersionedCapability.Facetracker)) != null) {
            WarmUpConfigBuilder configBuilder = new WarmUpConfigBuilder(); 
            Map facetrackerModelPathsMap = FacetrackerModelPaths.getFacetrackerModelNameToPathMap(facetrackerModelPaths);
            configBuilder.facetrackerModelPaths = new HashMap<>(facetrackerModelPathsMap);

            WarmUpConfig warmUpConfig = new WarmUpConfig(configBuilder);
            EffectController delegate = (EffectController) ServiceLocator.getInstance(0, 17494, this.parent.loader.dispatcher);
            WarmUpEffectKey key = new WarmUpEffectKey(warmUpConfig);
            EffectController.getPipeline(delegate).applyEffect(key, delegate.effectCallback);
            // prefetched is set only after applyEffect returns, so an exception thrown there
            // leaves it unset.
            this.parent.loader.prefetched = true;
        }
    }
}
