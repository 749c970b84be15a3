/*
 * Robolectric tests of BufferAwareAbrPolicy over three video formats, highest bitrate first. The
 * tests feed throughput samples and buffer levels, then check the chosen format and the reasons
 * recorded in the shared MetricsCollector.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.Format;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Buffer-aware ABR picks a representation from the buffer and the measured bandwidth; a
 * low buffer with too little bandwidth steps down.
 */
@RunWith(RobolectricTestRunner.class)
public class AbrJobTest {
    private final Format[] candidates = {
            video("1080", 4_000_000, 1080), video("720", 2_000_000, 720), video("360", 600_000, 360)};
    private final Map<String, FormatStats> info = new HashMap<>();
    private final ThroughputTracker throughput = new ThroughputTracker();
    private final MetricsCollector metrics = new MetricsCollector();
    private AbrConfig config;
    private Clock clock;

    private static Format video(String id, int bitrate, int height) {
        // Width is height*16/9 in integer arithmetic, so heights 1080, 720 and 360 give widths
        // 1920, 1280 and 640.
        return Format.A01(id, "video/mp4", "video/avc", bitrate, -1, height * 16 / 9, height, -1.0f, null, -1, -1.0f,
                null, -1, null, null);
    }

    @Before
    public void setUp() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        clock = (Clock) ServiceLocator.get(0, 7, injector);
        config = new AbrConfig();
        for (int i = 0; i < candidates.length; i++) {
            // Stats are keyed by each format's A0P, with index i and a third value of 60, 40 and
            // 20 for the three formats.
            info.put(candidates[i].A0P, new FormatStats(i, candidates[i].A04, 60 - 20 * i));
        }
    }

    private AbrDecision choose(long bufferedMs, Format current) {
        // Each call builds a fresh policy, but metrics and throughput are shared, so samples added
        // earlier in a test still count.
        AbrContext context = new AbrContext(config, false, () -> false, false, clock);
        BufferAwareAbrPolicy policy = new BufferAwareAbrPolicy(metrics, context, throughput, "feed");
        // The buffer is given in milliseconds and multiplied by 1000, so 1000 ms becomes
        // 1,000,000.
        return policy.chooseFormat(new AbrInput(bufferedMs * 1000, 0), candidates, info, current, 0, 2);
    }

    @Test
    public void lowBufferStepsDownHighBufferStepsUp() {
        // measured: 1.5 to 3 Mbit/s
        for (int i = 0; i < 10; i++) {
            // Ten samples rising by 150,000 each, from 1,500,000 to 2,850,000.
            throughput.addSample(1_500_000 + 150_000L * i, clock.now(), 100);
        }
        AbrDecision low = choose(1000, candidates[1]);
        assertSame(candidates[2], low.format);
        assertEquals("LOW", low.decisionDataWithQuality);
        assertEquals("LOW_BUFFER,LOW_BANDWIDTH", metrics.getReasons());

        AbrDecision high = choose(8000, candidates[2]);
        assertSame(candidates[1], high.format);
        assertEquals("HIGH_BUFFER,TRY_HIGHER_QUALITY", metrics.getReasons());
    }

    @Test
    public void veryHighBufferBoostsAndNoSampleFallsToLowest() {
        // No samples have been added yet in this test, so there is no bandwidth estimate.
        AbrDecision none = choose(8000, null);
        assertSame(candidates[2], none.format);
        assertEquals("UNKNOWN", none.decisionData);

        for (int i = 0; i < 10; i++) {
            // Ten equal samples of 3,000,000 give a steady estimate for the boosted choice.
            throughput.addSample(3_000_000, clock.now(), 100);
        }
        // 30 s buffered over a 20 s threshold: 1.5 x 3 Mbit/s affords the top format
        AbrDecision boosted = choose(30000, candidates[1]);
        assertSame(candidates[0], boosted.format);
        assertTrue(metrics.reasons.contains(AbrReason.VERY_HIGH_BUFFER_BANDWIDTH_BOOST));
    }
}
