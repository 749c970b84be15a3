/*
 * Runs face detection for one local media file on a background thread and packages the detected
 * faces as MediaFeatures. It fetches the image resized to a square of the extractor's
 * detectionSize and subscribes a detection subscriber that fills a shared list. It then blocks on
 * a one-count latch until that latch is released. The data source is closed after the wait in
 * every case.
 */
package app.selfupdate;

import android.net.Uri;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.facedetection.detector.MacerFaceDetector;
import com.facebook.media.model.MediaModel;
import com.facebook.media.model.features.MediaFeatures;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class FaceDetectionTask implements Callable {
    public final FaceMediaFeatureExtractor extractor;
    public final MediaModel model;

    public FaceDetectionTask(FaceMediaFeatureExtractor faceMediaFeatureExtractor, MediaModel mediaModel) {
        this.extractor = faceMediaFeatureExtractor;
        this.model = mediaModel;
    }

    @Override
    public final Object call() {
        MediaFeaturesBuilder mediaFeaturesBuilder = new MediaFeaturesBuilder();
        MacerFaceDetector macerFaceDetector = (MacerFaceDetector) ServiceLocator.get(0, 33784, this.extractor.injectionHelper);
        String replace = this.model.uri.replace("file://", "");
        int i = this.extractor.detectionSize;
        ImageLoader imageLoader = macerFaceDetector.imageLoader;
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(StringUtils2.concat("file://", replace)));
        requestBuilder.mResizeOptions = new ResizeOptions(i, i);
        requestBuilder.A03(true);
        ImageDataSource dataSource = imageLoader.fetchImage(requestBuilder.build(), CallerContext.A05(MacerFaceDetector.class));
        ArrayList arrayList = new ArrayList();
        // The latch is handed to FaceDetectionSubscriber, and await has no timeout, so this thread
        // blocks until something counts it down.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        dataSource.subscribe(new FaceDetectionSubscriber(macerFaceDetector, arrayList, false, countDownLatch), macerFaceDetector.callbackExecutor);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // On interruption, any faces gathered so far are discarded and an empty list is
            // published instead.
            arrayList = new ArrayList();
        } finally {
            dataSource.close();
        }
        mediaFeaturesBuilder.faces = ImmutableList.copyOf(arrayList);
        ArgumentChecks.checkNotNull(mediaFeaturesBuilder.faces, "faces");
        // faces is marked present even when the list is empty, unlike in MediaFeaturesCombiner,
        // which marks only non-empty lists.
        mediaFeaturesBuilder.presentFeatures.add("faces");
        return new MediaFeatures(mediaFeaturesBuilder);
    }
}
