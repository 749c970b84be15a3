package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.IngestServer;

/** Live streaming jobs, from the application as it boots. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamingJobsTest {
    private IngestServer ingest;
    private Injector injector;

    @Before
    public void setUp() throws Exception {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        ingest = IngestServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        ingest.stop();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    @Test
    public void rtmpStreamerSendsFramesToTheIngest() throws Exception {
        StreamerFactory factory = (StreamerFactory) ServiceLocator.get(0, 41061, injector);
        StreamerParams streamer = factory.createStreamer(new LiveEncoderConfig(injector));
        int[] state = {-2};
        streamer.setListener(new ListenerImpl() {
            @Override
            public void onNetworkStateChanged(int s) {
                state[0] = s;
            }
        });
        MutableStreamingConfig config = new MutableStreamingConfig();
        config.broadcastId = "1234";
        config.connectionToken = "{}";
        config.publishUrl = ingest.url("key1");
        ((StreamerConfig) streamer).onConfigUpdated(config.build());
        streamer.prepareStreamAsync();
        assertTrue(streamer.start());
        for (int i = 0; i < 5; i++) {
            streamer.onVideoFrame(ByteBuffer.wrap(new byte[100]), 0, 100, 0, 0, 0, i * 33L, null);
        }
        await(() -> ingest.count('V') == 5);
        await(() -> state[0] == 0);
        ((StreamerConfig) streamer).stopStreaming();
        await(() -> ingest.count('E') == 1);
        assertEquals(500, ingest.bytes('V'));
    }
}
