/*
 * Either onSuccess or onFailure counts down the shared latch, so a task waiting on it moves on
 * once the image's outcome is known. The results list is shared with the caller and only ever
 * grows here.
 */
package app.selfupdate;

import android.graphics.Bitmap;

import com.facebook.facedetection.detector.MacerFaceDetector;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Gets the decoded photo of a face detection, adds the faces the detector finds in it to the
 * results (sorted by confidence when asked), and lets the waiting task go on; a failed decode
 * finds no faces.
 */
public final class FaceDetectionSubscriber extends BaseImageSubscriber {
    private final MacerFaceDetector detector;
    private final List results;
    private final boolean sortByConfidence;
    private final CountDownLatch done;

    public FaceDetectionSubscriber(MacerFaceDetector detector, List results, boolean sortByConfidence, CountDownLatch done) {
        this.detector = detector;
        this.results = results;
        this.sortByConfidence = sortByConfidence;
        this.done = done;
    }

    @Override
    public void onSuccess(BitmapRef result) {
        try {
            // With a null result, detection is skipped, but the finally block still runs.
            if (result != null) {
                List<android.media.FaceDetector.Face> faces = detector.detect((Bitmap) result.get());
                if (sortByConfidence) {
                    // Comparing b against a sorts by confidence, highest first; for example, 0.4
                    // and 0.9 become 0.9 and then 0.4.
                    faces.sort((a, b) -> Float.compare(b.confidence(), a.confidence()));
                }
                results.addAll(faces);
            }
        } finally {
            // The finally block runs even when detect throws, so the bitmap is closed and the
            // waiter is released, while the exception still propagates.
            BitmapRef.close(result);
            done.countDown();
        }
    }

    @Override
    public void onFailure(ImageDataSource dataSource) {
        // Nothing is added on failure; counting down here releases the waiter just as the success
        // path does.
        done.countDown();
    }
}
