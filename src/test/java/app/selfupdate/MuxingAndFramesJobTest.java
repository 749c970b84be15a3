/*
 * Checks the media pipeline from both ends: muxers that write encoded samples into a file, and
 * sample readers that read a file's tracks back within a time range or by an index of segments.
 * The sample helper builds each MuxerSample over a direct buffer flipped for reading, so a muxer
 * consumes exactly the given bytes, and the written file holds them back to back. The reader tests
 * use either Robolectric's shadow extractor, told which tracks a path holds, or samplesAt, a
 * hand-written extractor with given sample times and one-byte samples equal to their index.
 * readTimes walks a reader from its current sample until advance returns false.
 */
package app.selfupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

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
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * A video's tracks are written into a file and read back, each reader keeping to its time range.
 */
@RunWith(RobolectricTestRunner.class)
public class MuxingAndFramesJobTest {

    private static MuxerSample sample(byte[] data, long timeUs, int flags) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Offset 0 and size data.length, so the info covers the whole buffer.
        info.set(0, data.length, timeUs, flags);
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length).put(data);
        // put leaves the position at the end; flip sets the limit there and the position back to
        // 0, so all of data is readable.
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
        // The orientation hint leaves the written bytes unchanged, as the final assertion shows.
        muxer.setOrientationHint(90);
        muxer.start();
        // isStarted holds from start until stop, as the check after stop shows.
        assertTrue(muxer.isStarted());
        muxer.writeVideoSample(sample(new byte[] {1, 2, 3}, 0, MediaCodec.BUFFER_FLAG_KEY_FRAME));
        muxer.writeAudioSample(sample(new byte[] {4, 5}, 0, 0));
        muxer.stop();
        assertFalse(muxer.isStarted());
        // Video bytes 1, 2, 3 followed by audio bytes 4, 5, in write order.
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
        // TrackAwareMuxer takes the buffer and its info as two arguments rather than a
        // MuxerSample.
        muxer.writeVideoSample(video.getByteBuffer(), video.getBufferInfo());
        // Codec config data is not audio: the audio track still has no samples.
        MuxerSample config = sample(new byte[] {9}, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        muxer.writeAudioSample(config.getByteBuffer(), config.getBufferInfo());
        // finish returns false, since the added audio track received only config data and no
        // sample.
        assertFalse(muxer.finish());

        // The next session completes once both tracks got samples.
        muxer.open(out.getPath());
        muxer.addVideoTrack(MediaFormat.createVideoFormat("video/avc", 320, 240));
        muxer.addAudioTrack(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1));
        muxer.start();
        video = sample(new byte[] {7, 8}, 0, 0);
        muxer.writeVideoSample(video.getByteBuffer(), video.getBufferInfo());
        MuxerSample audio = sample(new byte[] {6}, 0, 0);
        muxer.writeAudioSample(audio.getByteBuffer(), audio.getBufferInfo());
        assertTrue(muxer.finish());
        // Nothing of the first session is left, neither its 7, 8 nor the config byte 9: the file
        // holds only 7, 8 then 6.
        assertArrayEquals(new byte[] {7, 8, 6}, Files.readAllBytes(out.toPath()));

        // A video-only session does not wait for the audio track of the one before.
        muxer.open(out.getPath());
        muxer.addVideoTrack(MediaFormat.createVideoFormat("video/avc", 320, 240));
        muxer.start();
        video = sample(new byte[] {5}, 0, 0);
        muxer.writeVideoSample(video.getByteBuffer(), video.getBufferInfo());
        // With only a video track added, one video sample is enough for finish to return true.
        assertTrue(muxer.finish());
    }

    @Test
    public void trackIndexSortsEachTracksSegmentsByStartTimeOnce() {
        TrackSamples video = new TrackSamples(MediaType.VIDEO);
        // late spans 2 s to 3 s and early 500 ms to 900 ms; they are added out of start order.
        MediaSegment late = new MediaSegment(new TimeRange(2, 3, TimeUnit.SECONDS));
        MediaSegment early = new MediaSegment(new TimeRange(500, 900, TimeUnit.MILLISECONDS));
        video.samples.add(late);
        video.samples.add(early);
        TrackIndex index = new TrackIndex(new TrackIndexBuilder().add(video));
        // Building the index keeps the order of insertion; sorting is a separate, explicit step.
        assertEquals(Arrays.asList(late, early), index.sortedSamples.get(MediaType.VIDEO));
        // sortSamples orders each track's list in the index by start time, putting 500 ms before 2
        // s.
        TrackIndex.sortSamples(index);
        assertEquals(Arrays.asList(early, late), index.sortedSamples.get(MediaType.VIDEO));
        // The track's own order is left alone.
        assertEquals(Arrays.asList(late, early), video.samples);
    }

    @Test
    public void readerFactoryReadsTheSamplesOfTheMuxedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File first = outputFile(app, "first.mp4");
        MuxerWrapper muxer = new MuxerWrapper();
        muxer.open(first.getPath());
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        muxer.addVideoTrack(format);
        muxer.start();
        // One video sample holding bytes 1, 2, 3, written as a key frame.
        muxer.writeVideoSample(sample(new byte[] {1, 2, 3}, 0, MediaCodec.BUFFER_FLAG_KEY_FRAME));
        muxer.stop();
        // The platform extractor under test reads the tracks it is told a file holds.
        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
        // For first.mp4 the shadow extractor reports an audio track holding byte 9 first, then a
        // video track holding the muxed file's bytes, so selecting video must pass over track 0.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(first.getPath()), audio, new byte[] {9});
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(first.getPath()), format, Files.readAllBytes(first.toPath()));
        File second = outputFile(app, "second.mp4");
        // second.mp4 is never written; only the shadow extractor gives it a video track of byte 4.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(second.getPath()), format, new byte[] {4});

        // The config carries the platform's seek-to-previous-sync mode, and ExtractorFactory
        // supplies the extractor.
        SampleReader reader = new ReaderFactory().createReader(new ReaderConfig(MediaExtractor.SEEK_TO_PREVIOUS_SYNC), new ExtractorFactory());
        reader.setDataSource(first);
        // maybeSelect returns true because the file has a video track, and the reader then reports
        // that track's type.
        assertTrue(reader.maybeSelect(MediaType.VIDEO));
        assertEquals(MediaType.VIDEO, reader.getTrackInfo().type);
        ByteBuffer buffer = ByteBuffer.allocate(2);
        // The first read returns 2 bytes, as many as the buffer holds.
        assertEquals(2, reader.readSampleData(buffer));
        assertTrue(reader.advance());
        // clear resets position and limit, so the next read writes from index 0, where get(0)
        // looks.
        buffer.clear();
        // After advance, the one remaining byte, 3, is read.
        assertEquals(1, reader.readSampleData(buffer));
        assertEquals(3, buffer.get(0));
        // The next file is read by a new reader with the video track still selected.
        reader.setDataSource(second);
        buffer.clear();
        assertEquals(1, reader.readSampleData(buffer));
        assertEquals(4, buffer.get(0));
        // release lets go of the extractor the reader holds.
        reader.release();
    }

    /** An extractor over one track of samples at the given times, each one byte: its index. */
    private static ExtractorProvider samplesAt(long... timesUs) {
        return new ExtractorProvider() {
            @Override public boolean isFileBased() { return true; }
            @Override public boolean isLowLatency() { return false; }
            @Override public Extractor createExtractor() {
                return new Extractor() {
                    // Index of the current sample; after advance fails it equals the number of
                    // samples.
                    int at;
                    @Override public void setDataSource(String path) { }
                    @Override public int getTrackCount() { return 1; }
                    @Override public MediaFormat getTrackFormat(int track) {
                        return MediaFormat.createVideoFormat("video/avc", 320, 240);
                    }
                    @Override public void selectTrack(int track) { }
                    @Override public void seekTo(long timeUs, int mode) {
                        // Lands on the last sample at or before timeUs, like a seek to the
                        // previous sync. For times 0, 100, …, 500 and timeUs 150 it stops at index
                        // 1, time 100; any time before the first sample lands on index 0.
                        at = 0;
                        while (at < timesUs.length - 1 && timesUs[at + 1] <= timeUs) at++;
                    }
                    @Override public void release() { }
                    // Moves on and reports whether a sample remains; past the last one, at equals
                    // timesUs.length.
                    @Override public boolean advance() { return ++at < timesUs.length; }
                    @Override public int getSampleFlags() { return 0; }
                    // Gives -1 past the end, as the platform extractor does when no sample is
                    // left.
                    @Override public long getSampleTime() { return at < timesUs.length ? timesUs[at] : -1; }
                    @Override public int getSampleTrackIndex() { return 0; }
                    @Override public int readSampleData(ByteBuffer buffer, int offset) {
                        // An absolute put writes the index at offset without moving the buffer's
                        // position; each sample is one byte long.
                        buffer.put(offset, (byte) at);
                        return 1;
                    }
                };
            }
        };
    }

    private static List<Long> readTimes(SampleReader reader) {
        List<Long> times = new ArrayList<>();
        // The current time is recorded before each advance, so the sample the reader already
        // stands on is counted first.
        do {
            times.add(reader.getSampleTime());
        } while (reader.advance());
        return times;
    }

    @Test
    public void readersKeepToTheirTimeRangeAndIndexSegments() {
        // Six samples 100 µs apart, from 0 to 500.
        ExtractorProvider provider = samplesAt(0, 100, 200, 300, 400, 500);
        ReaderConfig config = new ReaderConfig(MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        File file = new File("clip.mp4");

        // Without the flag the reader starts at the sample the seek lands on.
        SampleReader reader = new FlaggedReaderFactory().createReader(config, provider);
        reader.setDataSource(file);
        reader.maybeSelect(MediaType.VIDEO);
        // The range is 150 to 300 µs, and seeking to 150 lands on 100, the sample at or before it.
        reader.setTimeRange(new TimeRange(150, 300, TimeUnit.MICROSECONDS));
        // Reading stops after 300: 400 lies past the range end and is not returned.
        assertEquals(Arrays.asList(100L, 200L, 300L), readTimes(reader));
        // With it the samples before the range start are skipped.
        reader = new FlaggedReaderFactory(true).createReader(config, provider);
        reader.setDataSource(file);
        reader.maybeSelect(MediaType.VIDEO);
        reader.setTimeRange(new TimeRange(150, 300, TimeUnit.MICROSECONDS));
        // With the flag, 100 is dropped because it lies before 150; the range end still stops the
        // reader after 300.
        assertEquals(Arrays.asList(200L, 300L), readTimes(reader));

        // An index's segments are read one after another by start time.
        TrackSamples video = new TrackSamples(MediaType.VIDEO);
        // Segments 400 to 500 µs and 0 to 100 µs, added out of order.
        video.samples.add(new MediaSegment(new TimeRange(400, 500, TimeUnit.MICROSECONDS)));
        video.samples.add(new MediaSegment(new TimeRange(0, 100, TimeUnit.MICROSECONDS)));
        reader = new FlaggedReaderFactory(true).createReader(config, provider);
        reader.setDataSource(file);
        // samplesAt gives only a video format, so there is no audio track to select.
        assertFalse(reader.maybeSelect(MediaType.AUDIO));
        reader.maybeSelect(MediaType.VIDEO);
        // With an index set, the reader reads its segments in start order, not the order they were
        // added.
        reader.setIndex(new TrackIndex(new TrackIndexBuilder().add(video)));
        // The segment 0 to 100 gives 0 and 100, then the reader jumps to 400 and gives 400 and
        // 500, skipping 200 and 300 between segments.
        assertEquals(Arrays.asList(0L, 100L, 400L, 500L), readTimes(reader));
    }
}
