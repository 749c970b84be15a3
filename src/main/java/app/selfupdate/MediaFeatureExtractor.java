/*
 * Asynchronous producer of MediaFeatures for one media model, returned as a future.
 */
package app.selfupdate;

import com.facebook.media.model.MediaModel;
import com.google.common.util.concurrent.ListenableFuture;

public interface MediaFeatureExtractor {
    ListenableFuture extract(MediaModel mediaModel);
}
