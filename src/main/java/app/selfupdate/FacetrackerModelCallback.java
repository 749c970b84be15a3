/*
 * Turns fetched facetracker model paths into two parallel arrays of model names and file paths,
 * then releases the waiting request. Both arrays are filled in one pass over the map entries, so
 * index i of the names matches index i of the paths. The pair is stored in the request's
 * AtomicReference.
 */
package app.selfupdate;

import android.util.Pair;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.facebook.cameracore.ardelivery.model.modelpaths.FacetrackerModelPaths;

import java.util.Map;
import java.util.Set;

public final class FacetrackerModelCallback implements FacetrackerModelsCallback {
    public final FacetrackerLoadRequest holder;

    public FacetrackerModelCallback(FacetrackerLoadRequest facetrackerLoadRequest) {
        this.holder = facetrackerLoadRequest;
    }

    @Override
    public final void onModelsFetched(ModelPathsResult fetchModelPathsResult, Exception exc) {
        String[] strArr;
        String[] strArr2;
        // A null result, or a result without a facetracker entry, leaves the reference unset; the
        // exception argument is never read.
        if (fetchModelPathsResult != null) {
            try {
                if (fetchModelPathsResult.modelPaths.get(VersionedCapability.Facetracker) != null) {
                    Map facetrackerModelNameToPathMap = FacetrackerModelPaths.getFacetrackerModelNameToPathMap((FacetrackerModelPaths) fetchModelPathsResult.modelPaths.get(VersionedCapability.Facetracker));
                    strArr = new String[facetrackerModelNameToPathMap.size()];
                    strArr2 = new String[facetrackerModelNameToPathMap.size()];
                    int i = 0;
                    for (Map.Entry entry : (Set<Map.Entry>) facetrackerModelNameToPathMap.entrySet()) {
                        strArr[i] = (String) entry.getKey();
                        strArr2[i] = (String) entry.getValue();
                        i++;
                    }
                    this.holder.result.set(new Pair<>(strArr, strArr2));
                }
            } catch (Throwable th) {
                // Counting down before rethrowing keeps a waiter on the latch from blocking
                // forever when building the arrays fails. Because the throw skips the final
                // countDown, the latch drops only once.
                this.holder.latch.countDown();
                throw th;
            }
        }
        this.holder.latch.countDown();
    }
}
