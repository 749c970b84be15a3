/*
 * Media feature extractor that schedules FaceDetectionTask on a background executor. A model with
 * no uri short-circuits to an already completed, empty MediaFeatures, so no task is submitted for
 * it. The task uses detectionSize as both the resize width and height.
 */
package app.selfupdate;

import com.facebook.media.model.MediaModel;
import com.facebook.media.model.features.MediaFeatures;
import com.google.common.util.concurrent.ListenableFuture;

public final class FaceMediaFeatureExtractor implements MediaFeatureExtractor {
    public ScopeState injectionHelper;
    private final BackgroundExecutor executor;
    public final int detectionSize;

    public FaceMediaFeatureExtractor(Injector injector, BackgroundExecutor backgroundExecutor, int i) {
        this.injectionHelper = new ScopeState(1, injector);
        this.executor = backgroundExecutor;
        this.detectionSize = i;
    }

    @Override
    public final ListenableFuture extract(MediaModel mediaModel) {
        if (mediaModel.uri == null) {
            MediaFeaturesBuilder mediaFeaturesBuilder = new MediaFeaturesBuilder();
            return FutureCallbacks.immediateFuture(new MediaFeatures(mediaFeaturesBuilder));
        }
        return this.executor.submit(new FaceDetectionTask(this, mediaModel));
    }
}
