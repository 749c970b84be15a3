/*
 * Extractor that completes at once with MediaFeatures built from an empty builder, so no feature
 * is marked present and no background work runs.
 */
package app.selfupdate;

import com.facebook.media.model.MediaModel;
import com.facebook.media.model.features.MediaFeatures;
import com.google.common.util.concurrent.ListenableFuture;

public final class EmptyMediaFeatureExtractor implements MediaFeatureExtractor {
    @Override
    public final ListenableFuture extract(MediaModel mediaModel) {
        MediaFeaturesBuilder mediaFeaturesBuilder = new MediaFeaturesBuilder();
        return FutureCallbacks.immediateFuture(new MediaFeatures(mediaFeaturesBuilder));
    }
}
