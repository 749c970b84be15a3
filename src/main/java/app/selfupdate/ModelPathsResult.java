/*
 * A plain holder of the fetched model paths, keyed by versioned capability.
 */
package app.selfupdate;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.facebook.cameracore.ardelivery.model.modelpaths.BaseModelPaths;

import java.util.Map;

/**
 * The model files a capability request fetched: each capability's paths, by capability.
 */
public final class ModelPathsResult {
    public final Map<VersionedCapability, BaseModelPaths> modelPaths;

    public ModelPathsResult(Map<VersionedCapability, BaseModelPaths> modelPaths) {
        // The map is kept as given, so later changes by its owner show through this field.
        this.modelPaths = modelPaths;
    }
}
