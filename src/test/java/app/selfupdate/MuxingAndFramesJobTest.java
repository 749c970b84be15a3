package app.selfupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 27, job 2: a video's tracks are written into a file, and the frames of a stream's
 * textures are passed on to its consumer.
 */
@RunWith(RobolectricTestRunner.class)
public class MuxingAndFramesJobTest {

    /** A texture that keeps the listener the scheduler gives it, so a frame can be raised. */
    private static final class Texture extends SurfaceTexture {
        OnFrameAvailableListener listener;

        Texture() {
            super(0);
        }

        @Override
        public void setOnFrameAvailableListener(OnFrameAvailableListener listener) {
            this.listener = listener;
        }
    }

    private static final class Provider implements SurfaceTextureProvider {
        final List<Texture> textures = Arrays.asList(new Texture(), new Texture());
        int prepared;

        @Override
        public void prepare() {
            prepared++;
        }

        @Override
        public SurfaceTexture getSurfaceTexture() {
            return textures.get(0);
        }

        @Override
        public List getSurfaceTextures() {
            return textures;
        }
    }

    private static MuxerSample sample(byte[] data, long timeUs, int flags) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, data.length, timeUs, flags);
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length).put(data);
        buffer.flip();
        return new MuxerSample() {
            @Override
            public ByteBuffer getByteBuffer() {
                return buffer;
            }

            @Override
            public MediaCodec.BufferInfo getBufferInfo() {
                return info;
            }
        };
    }

    private static File outputFile(Application app, String name) {
        return new File(app.getCacheDir(), name);
    }

    @Test
    public void muxerWritesTheVideoAndAudioSamplesIntoTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File out = outputFile(app, "muxed.mp4");
        MuxerWrapper muxer = new MuxerWrapper();
        muxer.open(out.getPath());
        muxer.addVideoTrack(MediaFormat.createVideoFormat("video/avc", 320, 240));
        muxer.addAudioTrack(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1));
        muxer.setOrientationHint(90);
        muxer.start();
        assertTrue(muxer.isStarted());
        muxer.writeVideoSample(sample(new byte[] {1, 2, 3}, 0, MediaCodec.BUFFER_FLAG_KEY_FRAME));
        muxer.writeAudioSample(sample(new byte[] {4, 5}, 0, 0));
        muxer.stop();
        assertFalse(muxer.isStarted());
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void trackAwareMuxerCompletesOnlyWhenEveryAddedTrackHasSamples() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TrackAwareMuxer muxer = new TrackAwareMuxer();
        File out = outputFile(app, "stream.mp4");
        muxer.open(out.getPath());
        muxer.addVideoTrack(MediaFormat.createVideoFormat("video/avc", 320, 240));
        muxer.addAudioTrack(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1));
        muxer.start();
        MuxerSample video = sample(new byte[] {7, 8}, 0, 0);
        muxer.writeVideoSample(video.getByteBuffer(), video.getBufferInfo());
        // Codec config data is not audio: the audio track still has no samples.
        MuxerSample config = sample(new byte[] {9}, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        muxer.writeAudioSample(config.getByteBuffer(), config.getBufferInfo());
        assertFalse(muxer.finish());

        // The added flags carry over: the next session completes once both tracks got samples.
        muxer.open(out.getPath());
        muxer.addVideoTrack(MediaFormat.createVideoFormat("video/avc", 320, 240));
        muxer.addAudioTrack(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1));
        muxer.start();
        video = sample(new byte[] {7, 8}, 0, 0);
        muxer.writeVideoSample(video.getByteBuffer(), video.getBufferInfo());
        MuxerSample audio = sample(new byte[] {6}, 0, 0);
        muxer.writeAudioSample(audio.getByteBuffer(), audio.getBufferInfo());
        assertTrue(muxer.finish());
        assertArrayEquals(new byte[] {7, 8, 6}, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void framesPassOnToTheConsumerOnlyWhileStarted() {
        RuntimeEnvironment.getApplication();
        List<long[]> frames = new ArrayList<>();
        FrameConsumer consumer = new FrameConsumer((timestamp, index) -> frames.add(new long[] {timestamp, index}));
        FrameScheduler scheduler = new PassthroughSchedulerFactory()
                .createFrameScheduler(new Handler(Looper.getMainLooper()), 30, consumer);
        Provider provider = new Provider();
        scheduler.setSurfaceTextureProvider(provider);

        // Before start a frame only prepares the provider for the next image.
        provider.textures.get(1).listener.onFrameAvailable(provider.textures.get(1));
        ShadowLooper.idleMainLooper();
        assertEquals(1, provider.prepared);
        assertTrue(frames.isEmpty());

        scheduler.start();
        provider.textures.get(1).listener.onFrameAvailable(provider.textures.get(1));
        ShadowLooper.idleMainLooper();
        assertEquals(1, frames.size());
        assertEquals(1, frames.get(0)[1]);

        // Stop removes the listeners from every texture.
        scheduler.stop();
        assertEquals(null, provider.textures.get(0).listener);
        assertEquals(null, provider.textures.get(1).listener);
    }

    @Test
    public void surfaceSchedulerPassesFramesOnAtItsRateUntilStopped() {
        RuntimeEnvironment.getApplication();
        List<long[]> frames = new ArrayList<>();
        FrameScheduler scheduler = new SurfaceSchedulerFactory().createFrameScheduler(new Handler(Looper.getMainLooper()), 10,
                new FrameConsumer((timestamp, index) -> frames.add(new long[] {timestamp, index})));
        Provider provider = new Provider();
        scheduler.setSurfaceTextureProvider(provider);
        scheduler.start();
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        // Frames at 0, 100 and 200 ms, each from the provider's current texture.
        assertEquals(3, frames.size());
        assertEquals(3, provider.prepared);
        assertEquals(0, frames.get(2)[1]);
        scheduler.stop();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(3, frames.size());
    }

    @Test
    public void trackIndexSortsEachTracksSegmentsByStartTimeOnce() {
        TrackSamples video = new TrackSamples(MediaType.VIDEO);
        MediaSegment late = new MediaSegment(new TimeRange(2, 3, TimeUnit.SECONDS));
        MediaSegment early = new MediaSegment(new TimeRange(500, 900, TimeUnit.MILLISECONDS));
        video.samples.add(late);
        video.samples.add(early);
        TrackIndex index = new TrackIndex(new TrackIndexBuilder().add(video));
        assertEquals(Arrays.asList(late, early), index.sortedSamples.get(MediaType.VIDEO));
        TrackIndex.sortSamples(index);
        assertEquals(Arrays.asList(early, late), index.sortedSamples.get(MediaType.VIDEO));
        // The track's own order is left alone.
        assertEquals(Arrays.asList(late, early), video.samples);
    }
}
