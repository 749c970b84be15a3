/*
 * Runs VideoEncoder, reached through the hybrid's encoder field, against a MediaCodec that
 * ShadowMediaCodec backs with the copying encoder registered in setUp. The hybrid records what the
 * encoder hands it: the config array, drained samples, errors and restart requests; the tests read
 * those fields. Calls go in the order prepare, prepareEncoder, start, then feeding input and
 * drainEncoder. The last test shows that skipping the first steps yields no codec and no output.
 */
package app.selfupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;

import com.facebook.mediastreaming.opt.encoder.video.AndroidPlatformVideoEncoderHybrid;

import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * The video encoder prepares a MediaCodec (as Robolectric gives it) from its settings,
 * encodes frames and drains them to the streaming engine's hybrid.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEncoderJobTest {
    private AndroidPlatformVideoEncoderHybrid hybrid;

    @Before
    public void setUp() {
        // the fake codec "encodes" a frame by copying it
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        hybrid = new AndroidPlatformVideoEncoderHybrid((Clock) ServiceLocator.get(0, 7, injector));
    }

    @After
    public void tearDown() {
        // Removes the registered encoder so it does not carry over into other tests.
        ShadowMediaCodec.clearCodecs();
    }

    @Test
    public void encodesFramesAndDrainsThemToTheHybrid() {
        VideoEncoder encoder = hybrid.encoder;
        // All seven leading prepare arguments come back unchanged in encoderConfig, since 1280 and
        // 720 are already multiples of 16.
        encoder.prepare(1280, 720, 2_000_000, 30, 1, 1, 2, false, false);
        // 16:9 kept on the 16-pixel grid of the aligned policy
        assertArrayEquals(new int[]{1280, 720, 2_000_000, 30, 1, 1, 2}, hybrid.encoderConfig);
        assertNotNull(encoder.prepareEncoder());
        encoder.start();
        assertEquals(EncoderState.STARTED, encoder.getEncoderState());

        // a frame as the surface producer hands it in
        MediaCodec codec = encoder.codec;
        int index = codec.dequeueInputBuffer(0);
        codec.getInputBuffers()[index].put(new byte[]{7, 8, 9});
        // The timestamp is in microseconds, as MediaCodec takes it; 40000 µs arrives in the sample
        // as 40 ms.
        codec.queueInputBuffer(index, 0, 3, 40_000, 0);
        encoder.drainEncoder();

        assertEquals(1, hybrid.samples.size());
        assertArrayEquals(new byte[]{7, 8, 9}, hybrid.samples.get(0).data);
        assertEquals(40, hybrid.samples.get(0).presentationTimeMs);
        assertTrue(hybrid.errors.isEmpty());
    }

    @Test
    public void sizeRulesAndLiveBitrateChange() {
        VideoEncoder encoder = hybrid.encoder;
        // the original size kept: passthrough policy, per-axis rounding to 16
        encoder.setAspectRatio(0.0f);
        // Each axis goes to the nearest multiple of 16: 1000/16 = 62.5 rounds up to 63 × 16 =
        // 1008, and 500/16 = 31.25 rounds down to 31 × 16 = 496.
        encoder.prepare(1000, 500, 1_000_000, 30, 0, 0, 1, true, false);
        assertEquals(1008, hybrid.encoderConfig[0]);
        assertEquals(496, hybrid.encoderConfig[1]);
        encoder.prepareEncoder();
        // an ABR size off the grid is ignored, a new bit rate on the grid is taken without a restart
        encoder.setAbrVideoConfig(1000, 496, 500_000, 30, 0, 0, 1);
        // 1000 is not a multiple of 16, so the bit rate stays at the prepared 1000000.
        assertEquals(1_000_000, hybrid.encoderConfig[2]);
        encoder.setAbrVideoConfig(1008, 496, 500_000, 30, 0, 0, 1);
        assertEquals(500_000, hybrid.encoderConfig[2]);
        assertEquals(0, hybrid.restartRequests);
        // a new frame rate needs a new codec
        encoder.setAbrVideoConfig(1008, 496, 500_000, 15, 0, 0, 1);
        // The counter still at 0 before this call shows the bit-rate change was applied in place.
        assertEquals(1, hybrid.restartRequests);
    }

    @Test
    public void drainBeforeStartOrPrepareBeforeInitDoesNothing() {
        VideoEncoder encoder = hybrid.encoder;
        // Without a prepare call there is nothing to build a codec from, so prepareEncoder returns
        // null; draining a never-started encoder must neither add samples nor report an error.
        assertNull(encoder.prepareEncoder());
        encoder.drainEncoder();
        assertTrue(hybrid.samples.isEmpty());
        assertTrue(hybrid.errors.isEmpty());
    }
}
