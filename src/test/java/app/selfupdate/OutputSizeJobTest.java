/*
 * Checks how an OutputSizeCalculator, here VideoFormatConfig, turns source metadata into a
 * TranscodeOutputSpec, given a requested rotation, mirroring, crop, bitrate mode and target
 * aspect. One test reads metadata through DefaultVideoMetadataExtractor, with Robolectric's media
 * metadata shadow supplying width, height and rotation. The other builds VideoMetadata directly
 * with the video helper. The expected sizes show the true-argument constructor limiting the long
 * side to 1280 and the no-argument form to 640.
 */
package app.selfupdate;

import android.app.Application;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Output size job: a transcode's output is sized from the source video's metadata within the
 * calculator's size limits.
 */
@RunWith(RobolectricTestRunner.class)
public class OutputSizeJobTest {

    /**
     * Only size and rotation vary between calls. The width goes into two constructor slots, and
     * every other field is a fixed value.
     */
    private static VideoMetadata video(int width, int height, int rotation) {
        return new VideoMetadata(10_000L, width, width, height, rotation, 5_000_000L, 8_000_000, null,
                "clip", "avc", "video/mp4", "clip.mp4");
    }

    /** A 1920x1080 clip stored with rotation 90, read by the program's extractor. */
    @Test
    public void rotatedClipKeepsItsOrientation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Injector injector = ServiceLocator.get(app);
        File clip = new File(app.getCacheDir(), "rotated.mp4");
        // The file needs only to exist with some content. The shadow answers for the data source
        // built from this same Uri, so registration and extract must use one Uri.
        Files.write(clip.toPath(), new byte[1024]);
        DataSource source = DataSource.toDataSource(app, Uri.fromFile(clip));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        VideoMetadata metadata = new DefaultVideoMetadataExtractor(injector).extract(Uri.fromFile(clip));
        OutputSizeCalculator large = new VideoFormatConfig(true);
        // The arguments are a rotation request of 0, no mirroring, the full frame, the default
        // bitrate mode, no extra items and a target aspect of 0f. The spec follows the source's
        // own shape.
        TranscodeOutputSpec spec = large.computeOutputSpec(metadata, 0, false,
                OutputSizeCalculator.FULL_FRAME, BitrateMode.DEFAULT, null, Collections.emptyList(), 0f);
        assertEquals(1920, spec.sourceWidth);
        assertEquals(90, spec.sourceRotationDegrees);
        // Rotated it is 1080x1920; its long side goes to 1280 and the output is swapped to landscape.
        assertEquals(1280, spec.outputWidth);
        assertEquals(720, spec.outputHeight);
        assertEquals(90, spec.outputRotationDegrees);
        // A frame rate of 30 is expected even though the shadow was given no frame rate.
        assertEquals(30, spec.frameRate);
        assertFalse(spec.levelOverrideSet);
    }

    @Test
    public void unknownSizeBadRotationTargetAspectAndMirroring() {
        OutputSizeCalculator small = new VideoFormatConfig();
        // Zero width and height stand for an unknown size. The spec falls back to 640x480 and
        // replaces the half-size crop rectangle with FULL_FRAME.
        TranscodeOutputSpec unknown = small.computeOutputSpec(video(0, 0, 0), 90, false,
                new RectF(0f, 0f, 0.5f, 0.5f), BitrateMode.CBR, null, Collections.emptyList(), 0f);
        assertEquals(640, unknown.outputWidth);
        assertEquals(480, unknown.outputHeight);
        assertEquals(OutputSizeCalculator.FULL_FRAME, unknown.cropRect);

        try {
            // A 45 degree request is rejected with IllegalArgumentException. The empty catch is
            // the passing path.
            small.computeOutputSpec(video(640, 480, 0), 45, false, OutputSizeCalculator.FULL_FRAME,
                    BitrateMode.CBR, null, Collections.emptyList(), 0f);
            fail("only right angles are accepted");
        } catch (IllegalArgumentException expected) {
        }

        // A square target stretches 1280x720 to 1280x1280, which is scaled down to the 640 limit.
        // Mirroring a 90 degree request reports -90.
        TranscodeOutputSpec square = small.computeOutputSpec(video(1280, 720, 0), 90, true,
                OutputSizeCalculator.FULL_FRAME, BitrateMode.CBR, null, Collections.emptyList(), 1f);
        // The target aspect 1f differs from the source's 1280:720, which sets aspectRatioChanged.
        assertTrue(square.aspectRatioChanged);
        assertEquals(640, square.outputWidth);
        assertEquals(640, square.outputHeight);
        assertEquals(-90, square.outputRotationDegrees);
    }
}
