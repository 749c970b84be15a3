package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.os.Looper;

import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient;
import com.facebook.mediastreaming.client.livestreaming.config.LiveStreamingConfig;
import com.facebook.mediastreaming.common.RealtimeSinceBootClock;
import com.facebook.mediastreaming.opt.source.audio.AndroidAudioRecorder;
import com.facebook.mediastreaming.opt.source.video.AndroidVideoInput;
import com.facebook.mediastreaming.opt.transport.SpeedTestStatus;
import com.facebook.mediastreaming.opt.transport.TransportCallbacks;
import com.facebook.mediastreaming.opt.transport.TransportError;
import com.facebook.mediastreaming.opt.transport.TransportEvent;
import com.facebook.rti.shared.skywalker.SkywalkerSubscriptionConnector;
import com.facebook.video.common.livestreaming.NetworkSpeedTest;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSystemClock;

import standin.GraphQLServer;
import standin.IngestServer;
import standin.SkywalkerServer;

/**
 * Live streaming from the application as it boots: going live (the broadcast made
 * through the GraphQL stand-in, streamed to the ingest stand-in), an interruption, an ingest that
 * cannot be reached, the audio recorder's restart and the speed test.
 */
@RunWith(RobolectricTestRunner.class)
// The client's trace, timestamp-log and event-log holders bind native peers, left empty here.
@Config(instrumentedPackages = {"com.facebook.mediastreaming.client.livestreaming.livetrace",
        "com.facebook.mediastreaming.client.livestreaming.tslog", "com.facebook.video.videostreaming.rtmpstreamer"})
public class LiveStreamingJobsTest {
    private GraphQLServer graphql;
    private IngestServer ingest;
    private SkywalkerServer skywalker;
    private Injector injector;

    @Before
    public void setUp() throws Exception {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        ingest = IngestServer.start(0);
        graphql = GraphQLServer.start(0);
        skywalker = SkywalkerServer.start(0);
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, graphql.endpoint());
        System.setProperty(SkywalkerSubscriptionConnector.ENDPOINT_PROPERTY, skywalker.endpoint());
        graphql.answerWith(SessionFactory.CREATE_BROADCAST_MUTATION, variables -> "{\"data\": {\"-1041368419\": \"77"
                + variables.get("page_id") + "\", \"-1751069794\": \"" + ingest.url("k" + variables.get("page_id"))
                + "\", \"-1101787646\": {\"-1875119240\": \"{\\\"stream_video_width\\\": 1280, \\\"stream_video_height\\\": 720,"
                + " \\\"stream_video_bit_rate\\\": 2500000, \\\"stream_video_fps\\\": 30}\"}, \"112202875\": {\"242\": \"abr1\"}}}");
    }

    @After
    public void tearDown() throws Exception {
        ingest.stop();
        graphql.stop();
        skywalker.stop();
        System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
        System.clearProperty(SkywalkerSubscriptionConnector.ENDPOINT_PROPERTY);
    }

    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** What the listener heard. */
    static final class Heard extends ListenerImpl {
        volatile int networkState = -2;
        volatile int disconnects;
        volatile NetworkSpeedTest speedTest;
        volatile String metadata;
        volatile com.facebook.video.common.livestreaming.LiveStreamingError error;
        volatile int closed;
        volatile int released;

        @Override
        public void onNetworkStateChanged(int state) {
            networkState = state;
        }

        @Override
        public void onDisconnected() {
            disconnects++;
        }

        @Override
        public void onSessionClosed() {
            closed++;
        }

        @Override
        public void onReleased() {
            released++;
        }

        @Override
        public void onSpeedTestResult(NetworkSpeedTest result) {
            speedTest = result;
        }

        @Override
        public void onError(com.facebook.video.common.livestreaming.LiveStreamingError error) {
            this.error = error;
        }

        @Override
        public void onMetadataUpdated(String name, String value) {
            metadata = name + "=" + value;
        }
    }

    /** The broadcast made for page 5, and a streamer from the injector's factory streaming it. */
    private StreamerParams goLive(Heard heard) throws Exception {
        StreamerComponents components = new StreamerComponents(injector);
        LiveStreamingConfig clientConfig = (LiveStreamingConfig) new BroadcastIdFetcher(components, "token", "5",
                "Hello", new LiveEncoderConfig(injector)).call();
        assertEquals(775, clientConfig.broadcastId);
        assertEquals(1280, clientConfig.get("VideoWidth"));
        assertEquals(720, clientConfig.get("VideoHeight"));
        StreamerParams streamer = ((StreamerFactory) ServiceLocator.get(0, 41061, injector))
                .createStreamer(new LiveEncoderConfig(injector));
        streamer.setListener(heard);
        ((StreamerConfig) streamer).onConfigUpdated(components.config);
        assertTrue(streamer.start());
        streamer.prepareStreamAsync();
        return streamer;
    }

    private static void sendFrames(StreamerParams streamer, int count) {
        for (int i = 0; i < count; i++) {
            streamer.onVideoFrame(ByteBuffer.wrap(new byte[100]), 0, 100, 0, 0, 0, i * 33L, null);
        }
    }

    @Test
    public void goLiveStreamsTheFetchedBroadcastToTheIngestAndEndsIt() throws Exception {
        Heard heard = new Heard();
        StreamerParams streamer = goLive(heard);
        sendFrames(streamer, 5);
        await(() -> ingest.count('V') == 5 && heard.networkState == 0);
        assertTrue(ingest.lastHeader().startsWith("/live/k5?broadcast=775&streamVideoWidth=1280&streamVideoHeight=720"));
        await(() -> "stream_key=k5".equals(heard.metadata));
        assertEquals(StreamState.STREAMING_STARTED, streamer.getState());

        assertTrue(((StreamerConfig) streamer).stopStreaming());
        await(() -> ingest.count('E') == 1);
        assertEquals(StreamState.STREAMING_FINISHED, streamer.getState());
        assertEquals(500, ingest.bytes('V'));
    }

    @Test
    public void aStreamTheServerEndsIsClosedAndReleasedToTheListener() throws Exception {
        Heard heard = new Heard();
        StreamerParams streamer = goLive(heard);
        sendFrames(streamer, 1);
        await(() -> ingest.count('V') == 1);
        ingest.endStreams();
        await(() -> heard.closed == 1 && heard.released == 1);
    }

    @Test
    public void aStreamThatGoesLiveIsNotPausedUntilItIsPaused() throws Exception {
        StreamerParams streamer = goLive(new Heard());
        assertFalse(streamer.isPaused());
        streamer.pause(true);
        assertTrue(streamer.isPaused());
    }

    /** What the broadcast controller's listener heard. */
    static final class Told extends StreamListener {
        volatile StreamingConfig config;
        volatile CaptureRequest request;
        volatile Integer priority;
        volatile int active;
        volatile boolean paused;
        volatile int errors;

        @Override
        public void onConfigReady(StreamingConfig config) {
            this.config = config;
        }

        @Override
        public void onStreamReady(CaptureRequest request, Integer priority) {
            this.request = request;
            this.priority = priority;
        }

        @Override
        public void onStreamActive() {
            active++;
        }

        @Override
        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        @Override
        public void onStreamError() {
            errors++;
        }
    }

    @Test
    public void theBroadcastControllerCreatesTheBroadcastStreamsItsVideoAndStops() throws Exception {
        Told told = new Told();
        BroadcastController controller = new BroadcastController(injector, null, new LiveEncoderConfig(injector));
        controller.startBroadcast(told, 1.5f, 3, "token", true, "6", "Hello");
        await(() -> told.request != null && told.active == 1);
        assertEquals("776", told.config.broadcastId);
        assertEquals(Integer.valueOf(3), told.priority);
        assertTrue(controller.observers.observers.contains(told.request));
        for (int i = 0; i < 3; i++) {
            assertTrue(controller.observers.sendFrame(ByteBuffer.wrap(new byte[40]), 40, 0, i * 33L));
        }
        await(() -> ingest.count('V') == 3);
        assertTrue(ingest.lastHeader().startsWith("/live/k6?broadcast=776&streamVideoWidth=1280&streamVideoHeight=720"));
        // The transport's coming up was told.
        await(() -> EventLog.last("facecast_transport_state") != null);
        assertEquals(true, EventLog.last("facecast_transport_state").params.get("connected"));

        // A pause tells the server of the interruption, a resume of its end.
        controller.pauseStream();
        await(() -> told.paused && ingest.count('I') == 1);
        controller.resumeStream();
        await(() -> told.active == 2 && ingest.count('R') == 1);

        controller.stopStream();
        await(() -> ingest.count('E') == 1);
        assertTrue(told.request.cancelled);
        assertFalse(controller.observers.sendFrame(ByteBuffer.wrap(new byte[40]), 40, 0, 99L));
        assertEquals(120, ingest.bytes('V'));
    }

    @Test
    public void aBroadcastWhoseIngestCannotBeReachedIsToldAsAnError() throws Exception {
        // The broadcast tries its connection once.
        graphql.answerWith(SessionFactory.CREATE_BROADCAST_MUTATION, variables -> "{\"data\": {\"-1041368419\": \"12\","
                + " \"-1751069794\": \"" + ingest.url("k12") + "\", \"-1101787646\": {\"-1875119240\":"
                + " \"{\\\"stream_network_connection_retry_count\\\": 0}\"}, \"112202875\": {\"242\": \"abr1\"}}}");
        ingest.stop();
        Told told = new Told();
        BroadcastController controller = new BroadcastController(injector, null, new LiveEncoderConfig(injector));
        controller.startBroadcast(told, 1f, 3, "token", true, "12", "Hello");
        await(() -> told.errors == 1);
        assertEquals(1, told.active);
        controller.stopStream();
    }

    @Test
    public void theStreamingSdkStreamerGoesLiveTakesANewBitrateAndStops() throws Exception {
        StreamerComponents components = new StreamerComponents(injector);
        new BroadcastIdFetcher(components, "token", "7", "Hello", new LiveEncoderConfig(injector)).call();
        StreamerParams streamer = new SdkStreamerFactory(injector).createStreamer(new LiveEncoderConfig(injector));
        assertTrue(streamer instanceof StreamingSdkSessionWrapper);
        streamer.setListener(new Heard());
        ((StreamerConfig) streamer).onConfigUpdated(components.config);
        assertTrue(streamer.start());
        streamer.prepareStreamAsync();
        await(() -> {
            sendFrames(streamer, 1);
            return ingest.count('V') >= 3;
        });
        assertTrue(ingest.lastHeader().startsWith("/live/k7?broadcast=777"));
        // The client's start was logged with the broadcast it streams.
        await(() -> EventLog.last("facecast_started") != null);
        assertTrue(String.valueOf(EventLog.last("facecast_started").params.get("details")).contains("\"broadcast_id\":\"777\""));

        // A new bitrate reaches the client's session on the stream's executor.
        assertEquals(900, streamer.computeBitrate(900, new java.util.HashMap<>()));
        await(() -> ingest.lastBitrate() == 900);

        assertTrue(((StreamerConfig) streamer).stopStreaming());
        await(() -> ingest.count('E') == 1);
        assertEquals(StreamState.STREAMING_FINISHED, streamer.getState());
        assertNull(((StreamingSdkSessionWrapper) streamer).sdkStreamer);
    }

    @Test
    public void theSdkClientsErrorsReachTheStreamUntilItsClientIsReleased() throws Exception {
        StreamerComponents components = new StreamerComponents(injector);
        new BroadcastIdFetcher(components, "token", "8", "Hello", new LiveEncoderConfig(injector)).call();
        StreamingSdkSessionWrapper streamer = (StreamingSdkSessionWrapper) new SdkStreamerFactory(injector)
                .createStreamer(new LiveEncoderConfig(injector));
        Heard heard = new Heard();
        streamer.setListener(heard);
        streamer.onConfigUpdated(components.config);
        SdkSessionCallbacks callbacks = new SdkSessionCallbacks(streamer.sdkStreamer);
        callbacks.onError(7, "source", "category", "message", "the full description");
        await(() -> heard.error != null);
        assertEquals(7, heard.error.errorCode);
        assertTrue(String.valueOf(EventLog.last("facecast_error").params.get("details")).contains("\"error_code\":7"));

        // Once the client is released, its late errors are dropped.
        streamer.stopSession(false);
        callbacks.onError(8, "source", "category", "message", "late");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, heard.error.errorCode);
        assertTrue(String.valueOf(EventLog.last("facecast_error").params.get("details")).contains("\"error_code\":7"));
    }

    @Test
    public void aDroppedNetworkInterruptsTheStreamUntilItIsBack() throws Exception {
        Heard heard = new Heard();
        StreamerParams streamer = goLive(heard);
        sendFrames(streamer, 1);
        await(() -> ingest.count('V') == 1 && heard.networkState == 0);

        ingest.dropConnections();
        await(() -> {
            sendFrames(streamer, 1);
            return heard.disconnects == 1;
        });
        // The interruption is announced on the pub/sub topic of the broadcast's ABR settings.
        await(() -> skywalker.published("video_broadcast/interrupt_abr1").size() == 1);
        assertTrue(skywalker.published("video_broadcast/interrupt_abr1").get(0).contains("\"time_position\""));
        // The session connects again, sends the interruption's start and end, and streams on.
        await(() -> ingest.connections() == 2 && ingest.count('I') == 1 && ingest.count('R') == 1);
        await(() -> heard.networkState == 0 && streamer.getState() == StreamState.STREAMING_STARTED);
        int before = ingest.count('V');
        sendFrames(streamer, 2);
        await(() -> ingest.count('V') >= before + 2);
    }

    @Test
    public void theSpeedTestResultReachesTheListenerAndTheTransportCallbacks() throws Exception {
        Heard heard = new Heard();
        goLive(heard);
        await(() -> heard.speedTest != null);
        assertEquals(2, heard.speedTest.state);
        assertTrue(heard.speedTest.bandwidth > 0 && heard.speedTest.passesThreshold);

        // The streaming client passes its transport's result on, on the app's handler.
        SpeedTestStatus[] status = new SpeedTestStatus[1];
        LiveStreamingClientBuilder builder = new LiveStreamingClientBuilder(
                new LiveStreamingConfig.Builder(9).setPublishURL(ingest.url("sdk")).build(),
                new IgnoredSessionCallbacks(), new android.os.Handler(Looper.getMainLooper()));
        builder.videoTracks.add(new AndroidVideoInput());
        builder.audioTracks.add(new AndroidAudioRecorder(RealtimeSinceBootClock.instance, true, true, 3, true, true, null, null));
        builder.transportCallbacks = new TransportCallbacks() {
            @Override
            public void onSpeedTestResult(SpeedTestStatus result) {
                status[0] = result;
            }

            @Override
            public void onTransportEvent(TransportEvent event, TransportError error) {
            }
        };
        LiveStreamingClient client = builder.build(RuntimeEnvironment.getApplication(), true);
        client.start();
        await(() -> status[0] != null);
        assertEquals(SpeedTestStatus.State.SUCCEEDED, status[0].state);
        client.stop(true);
        await(() -> ingest.count('E') == 1);
    }

    /** Session callbacks that the speed test does not need. */
    static final class IgnoredSessionCallbacks implements LiveStreamingClient.LiveStreamingSessionCallbacks {
        @Override
        public void onError(int errorCode, String reason, String domain, String description, String fullDescription) {
        }

        @Override
        public void onInitialized() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onReleased() {
        }

        @Override
        public void onResumed() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onStopped() {
        }
    }

    @Test
    public void aStalledAudioRecorderIsRestarted() throws Exception {
        // Made as the broadcast controller makes it; its reads then bring nothing.
        AndroidAudioRecorder recorder = new AndroidAudioRecorder(RealtimeSinceBootClock.instance, true, true, 3, true,
                true, null, null);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                return 0;
            }
        });
        try {
            recorder.startAudioRecording();
            AudioRecord first = recorder.mAudioRecord;
            assertNotNull(first);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            await(() -> recorder.mAudioRecord != first && recorder.mAudioRecord != null);
            assertNotSame(first, recorder.mAudioRecord);
            assertTrue(recorder.mIsRecordingAudioData.get());
            assertEquals(1, AudioRecordRefCounter.refCount.get());
            // The stalled read was logged with the recorder's state.
            EventLogger logged = EventLog.last("facecast_audio_record_extras");
            assertNotNull(logged);
            assertEquals(0, logged.params.get("audio_record_bytes_read"));
            recorder.stopAudioRecording();
            assertFalse(recorder.mIsRecordingAudioData.get());
            assertEquals(0, AudioRecordRefCounter.refCount.get());
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }
}
