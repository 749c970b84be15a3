/*
 * Runs the face feature extractor on a generated image file and on media without a URI, wraps it
 * with an empty extractor in a composite, and checks that an analyzer session refuses to start
 * before its native side is set up. Extraction is asynchronous: each extract call returns a future
 * that is waited on with a timeout, so a hang fails the test instead of blocking it.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.media.model.MediaModel;
import com.facebook.media.model.features.MediaFeatures;
import com.google.common.collect.ImmutableList;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The media feature extractors analyse a photo of the gallery; face detection
 * decodes it through the image pipeline and runs Android's face detector on it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaFeaturesJobTest {
    @Test
    public void photoIsAnalysedForFaces() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery.png");
        // Writes an 80 by 60 all-black RGB PNG into the app's files directory; a blank image holds
        // no face, which is why the result below is present but empty.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", photo);
        MediaModel media = new MediaModel(1L, "file://" + photo.getPath(), 1000L, 0);
        MediaFeatureExtractor faces = new FaceMediaFeatureExtractor(injector, (BackgroundExecutor) ServiceLocator.get(34305, injector), 64);

        // Waits at most 10 seconds; a timeout surfaces as TimeoutException and fails the test.
        MediaFeatures found = (MediaFeatures) faces.extract(media).get(10, TimeUnit.SECONDS);
        assertTrue(found.isPresent("faces"));
        // Present with zero faces means the detector ran and found none, which is different from
        // the feature being absent.
        assertEquals(0, found.getFaces().size());

        // Combined, a feature counts only where some extractor found something.
        MediaFeatures combined = (MediaFeatures) new CompositeMediaFeatureExtractor(ImmutableList.of(
                new EmptyMediaFeatureExtractor(), faces)).extract(media).get(10, TimeUnit.SECONDS);
        // Faces alone marked the feature present, yet combined with the empty extractor it is
        // absent, because zero faces counts as nothing found.
        assertFalse(combined.isPresent("faces"));
    }

    @Test
    public void mediaWithoutUriHasNoFeaturesAndTheAnalyzerNeedsItsNativeSide() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        MediaFeatures features = (MediaFeatures) new FaceMediaFeatureExtractor(injector,
                (BackgroundExecutor) ServiceLocator.get(34305, injector), 64)
                .extract(new MediaModel(2L, null, 0L, 0)).get(1, TimeUnit.SECONDS);
        // With no URI there is nothing to decode, so the extractor completes within a second
        // without marking faces present.
        assertFalse(features.isPresent("faces"));

        MediaAnalyzerSession session = new MediaAnalyzerSession(injector);
        try {
            // start must throw here; reaching the next line means it started, and the test fails.
            session.start();
            throw new AssertionError("started without the native analyzer");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("init() must be called first"));
        }
        // The rejected start leaves the execution state at 0 and no analyzer attached, so the
        // failure changes nothing in the session.
        assertEquals(0, session.mAnalyzerExecutionState);
        assertEquals(null, MediaAnalyzerSession.getAnalyzer(session));
    }
}
