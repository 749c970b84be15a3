/*
 * Tests the rules live streaming depends on, each in isolation against local GraphQL and ingest
 * servers. `fetchFailing` counts the create-broadcast requests made before a fetch fails.
 * `streamTo` starts a locator-made streamer on a hand-built config whose publish URL points at the
 * ingest. Other tests map a config by hand, feed transport events straight to a controller's
 * callbacks, or override single `EncoderConfig` answers through `StreamConfigDelegate` to turn on
 * the DVR recording.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.mediastreaming.client.livestreaming.config.LiveStreamingConfig;
import com.facebook.mediastreaming.opt.dvr.DvrConfig;
import com.facebook.mediastreaming.opt.transport.TransportCallbacks;
import com.facebook.mediastreaming.opt.transport.TransportEvent;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.GraphQLServer;
import standin.IngestServer;

/**
 * The rules live streaming rests on: which broadcast fetch failures are retried, how the client
 * config is mapped, how the bitrate is limited, how a broadcast ends, and when the device
 * recording is handed out.
 */
@RunWith(RobolectricTestRunner.class)
// The streaming client's trace, timestamp-log and event-log holders bind native peers, left empty.
@Config(instrumentedPackages = {"com.facebook.mediastreaming.client.livestreaming.livetrace",
        "com.facebook.mediastreaming.client.livestreaming.tslog", "com.facebook.video.videostreaming.rtmpstreamer"})
public class LiveStreamingRulesTest {
    private GraphQLServer graphql;
    private IngestServer ingest;
    private Injector injector;

    @Before
    public void setUp() throws Exception {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        graphql = GraphQLServer.start(0);
        ingest = IngestServer.start(0);
        // Only the GraphQL endpoint is redirected here; the ingest is reached through publish URLs
        // set in each test.
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, graphql.endpoint());
    }

    @After
    public void tearDown() throws Exception {
        graphql.stop();
        ingest.stop();
        System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
    }

    // A null answer makes the handler throw, so the server drops the connection; any other answer
    // is returned as the mutation's response. The count of requests the handler saw is returned.
    private int fetchFailing(String answer) throws Exception {
        AtomicInteger requests = new AtomicInteger();
        graphql.answerWith(SessionFactory.CREATE_BROADCAST_MUTATION, variables -> {
            requests.incrementAndGet();
            if (answer == null) {
                // No answer: the stand-in drops the connection.
                throw new IllegalStateException("dropped");
            }
            return answer;
        });
        try {
            new BroadcastIdFetcher(new StreamerComponents(injector), "t", "1", "x", new LiveEncoderConfig(injector)).call();
            fail("the fetch should fail");
        } catch (ApiErrorException | java.util.concurrent.ExecutionException e) {
            // A dropped connection must surface as ExecutionException, and an answer without a
            // broadcast as ApiErrorException.
            assertEquals(answer == null, e instanceof java.util.concurrent.ExecutionException);
        }
        return requests.get();
    }

    @Test
    public void aBroadcastTheServerRefusesIsNotAskedAgainButAFailedRequestIsTriedThreeTimes() throws Exception {
        // An answer with empty data is a refusal, asked only once, while a dropped request is sent
        // three times in all.
        assertEquals(1, fetchFailing("{\"data\": {}}"));
        assertEquals(3, fetchFailing(null));
    }

    @Test
    public void theClientConfigTakesThePublishUrlAndTheLocalKeyFrameIntervalAndKeepsPassThroughBaseline() {
        MutableStreamingConfig config = new MutableStreamingConfig();
        config.broadcastId = "42";
        config.publishUrl = "rtmp://host/a";
        config.fbliveUrl = "rtmp://host/b";
        config.passThruEnabled = true;
        StreamVideoConfigBuilder video = new StreamVideoConfigBuilder();
        video.width = 720;
        video.profile = "high";
        config.videoConfig = new StreamVideoConfig(video);
        // With the `false` flag the factory also acts as the mapper from the built streaming
        // config to the client config builder.
        LiveStreamingConfig mapped = ((LiveStreamingConfigMapper) new ConfigBuilderFactory(new LiveEncoderConfig(injector),
                false)).toLiveStreamingConfigBuilder(config.build()).build();
        assertEquals(42, mapped.broadcastId);
        // The publish URL is taken, not the fbliveUrl.
        assertEquals("rtmp://host/a", mapped.get("PublishURL"));
        // The profile was set to "high", but with pass-through on the mapped profile stays
        // baseline.
        assertEquals(VideoProfile.BASELINE.mValue, mapped.get("VideoEncoderProfile"));
        // Key frame interval 2 comes from the local encoder config, since the broadcast config set
        // none.
        assertEquals(2, mapped.get("VideoKeyframeInterval"));
        assertEquals(false, mapped.get("OfflineStreaming"));
    }

    @Test
    public void theBitrateIsCappedAndRecomputedAtMostOncePerInterval() {
        StreamerParams streamer = ((StreamerFactory) ServiceLocator.get(0, 41061, injector))
                .createStreamer(new LiveEncoderConfig(injector));
        // The throttle policy the locator returns for this key gives the cap `maxBitrateKbps`.
        ThrottlePolicy policy = (ThrottlePolicy) ServiceLocator.get(0, 8830, injector);
        // A request 500 above the cap returns the cap.
        assertEquals(policy.maxBitrateKbps, streamer.computeBitrate(policy.maxBitrateKbps + 500, new HashMap()));
        // Asking for 300 right after still returns the cap, because the value is not recomputed
        // within the same interval.
        assertEquals(policy.maxBitrateKbps, streamer.computeBitrate(300, new HashMap()));
    }

    // Builds a broadcast config by hand for broadcast "9" with an empty JSON connection token,
    // streaming to the ingest under the given key, and asserts that the streamer starts.
    private StreamerParams streamTo(EncoderConfig encoderConfig, String key) {
        StreamerParams streamer = ((StreamerFactory) ServiceLocator.get(0, 41061, injector)).createStreamer(encoderConfig);
        MutableStreamingConfig config = new MutableStreamingConfig();
        config.broadcastId = "9";
        config.connectionToken = "{}";
        config.publishUrl = ingest.url(key);
        ((StreamerConfig) streamer).onConfigUpdated(config.build());
        assertTrue(streamer.start());
        return streamer;
    }

    @Test
    public void anEndedBroadcastCannotEndOrStartAgain() throws Exception {
        StreamerParams streamer = streamTo(new LiveEncoderConfig(injector), "end");
        // The stop is only sent once the ingest has counted one 'H' message for this stream.
        LiveStreamingJobsTest.await(() -> ingest.count('H') == 1);
        StreamerConfig layers = (StreamerConfig) streamer;
        // Only the first stop ends the broadcast; later ones return false, and an ended broadcast
        // can neither be started nor leave STREAMING_FINISHED.
        assertTrue(layers.stopStreaming());
        assertFalse(layers.stopStreaming());
        assertFalse(layers.canStartBroadcast());
        streamer.start();
        assertEquals(StreamState.STREAMING_FINISHED, streamer.getState());
        LiveStreamingJobsTest.await(() -> ingest.count('E') == 1);
    }

    @Test
    public void theAudioOnlyRecordingIsHandedOutOnceTheBroadcastEnded() throws Exception {
        // Keeps the live encoder config but turns the DVR recording on.
        EncoderConfig recording = new StreamConfigDelegate(new LiveEncoderConfig(injector)) {
            @Override
            public boolean isDvrEnabled() {
                return true;
            }
        };
        StreamerParams streamer = streamTo(recording, "dvr");
        // Frames sent before the session is up are not sent on.
        LiveStreamingJobsTest.await(() -> ingest.count('H') == 1);
        for (int i = 0; i < 4; i++) {
            // Four 100-byte audio frames with timestamps 23,000 apart.
            streamer.onAudioFrame(ByteBuffer.wrap(new byte[100]), 0, 100, 0, 0, 0, (i + 1) * 23_000L, null);
        }
        // The recording is only handed out after the broadcast has ended.
        assertNull(streamer.getDvrFile());
        assertTrue(((StreamerConfig) streamer).stopStreaming());
        File file = streamer.getDvrFile();
        // Each sample is recorded with its flags, time and size.
        assertEquals(4 * (4 + 8 + 4 + 100), file.length());
        // The metadata sits next to the recording in a file of the same path plus ".json", and
        // marks the alternate track as present.
        String metadata = new String(Files.readAllBytes(new File(file.getPath() + ".json").toPath()), StandardCharsets.UTF_8);
        assertTrue(metadata, metadata.contains("\"track_" + AbrState.ALTERNATE + "\":true"));
        // The four audio frames also reached the ingest.
        LiveStreamingJobsTest.await(() -> ingest.count('A') == 4);
    }

    @Test
    public void theTransportIsToldDownOnlyAfterItWasUp() {
        // The transport callbacks of a fresh controller, driven directly with events.
        TransportCallbacks listener = new BroadcastController(injector, null, new LiveEncoderConfig(injector)).transportCallbacks;
        EventLogger before = EventLog.last("facecast_transport_state");
        listener.onTransportEvent(TransportEvent.STALLED, null);
        // A STALLED event before any SENDING logs nothing new, so the newest event is still the
        // earlier one.
        assertSame(before, EventLog.last("facecast_transport_state"));
        listener.onTransportEvent(TransportEvent.SENDING, null);
        // SENDING logs the transport as connected, and the STALLED after it logs it as down.
        assertEquals(true, EventLog.last("facecast_transport_state").params.get("connected"));
        listener.onTransportEvent(TransportEvent.STALLED, null);
        EventLogger down = EventLog.last("facecast_transport_state");
        assertEquals(false, down.params.get("connected"));
        // A repeated failure is told once.
        listener.onTransportEvent(TransportEvent.FAILED, null);
        assertSame(down, EventLog.last("facecast_transport_state"));
    }

    @Test
    public void theSdkSessionRecordsOnTheDeviceOnlyWithDvrOnAndWithTheEncodersProfileAndMode() {
        MutableStreamingConfig broadcast = new MutableStreamingConfig();
        broadcast.broadcastId = "10";
        broadcast.connectionToken = "{}";
        broadcast.publishUrl = ingest.url("sdk");
        // An SDK session built on the plain live encoder config, without the DVR turned on.
        StreamingSdkSessionWrapper plain = (StreamingSdkSessionWrapper) new SdkStreamerFactory(injector)
                .createStreamer(new LiveEncoderConfig(injector));
        plain.onConfigUpdated(broadcast.build());
        // Without the DVR the session has no recording file.
        assertNull(plain.sdkStreamer.sessionProbe.recordingFile);

        // Makes the SDK usable, offers the DVR and turns it on, asks for constant quality and
        // names the "High" profile.
        EncoderConfig recording = new StreamConfigDelegate(new LiveEncoderConfig(injector)) {
            @Override
            public boolean isSdkCapable() {
                return true;
            }

            @Override
            public boolean hasDvrOption() {
                return true;
            }

            @Override
            public boolean isDvrEnabled() {
                return true;
            }

            @Override
            public boolean isConstantQuality() {
                return true;
            }

            @Override
            public String getVideoProfile() {
                return "High";
            }
        };
        StreamingSdkSessionWrapper recorded = (StreamingSdkSessionWrapper) new SdkStreamerFactory(injector)
                .createStreamer(recording);
        recorded.onConfigUpdated(broadcast.build());
        File file = recorded.sdkStreamer.sessionProbe.recordingFile;
        // The recording file is created in the app's cache directory.
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir(), file.getParentFile());
        DvrConfig dvr = new DvrConfigProvider(recorded).getDvrConfig();
        // The DVR config takes the encoder's profile (HIGH) and its constant-quality bitrate mode.
        assertEquals(VideoProfile.HIGH.mValue, dvr.settings.get("VideoEncoderProfile"));
        assertEquals(BitrateMode.CQ.mMode, dvr.settings.get("VideoEncoderBitrateMode"));
        // Both sessions are stopped so that neither outlives the test.
        plain.stopSession(false);
        recorded.stopSession(false);
    }
}
