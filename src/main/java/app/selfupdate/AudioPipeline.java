package app.selfupdate;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Copies the audio of its track's sources, segment by segment, into one file at each segment's
 * speed, and hands the file to its sink. The audio settings fill in a bit rate or channel count
 * the source format lacks. Re-encoding is not available, so the audio must be copied.
 */
public final class AudioPipeline {
    public final TrackIndex trackIndex;
    public final ExtraTrackSink sink;
    public final boolean copyAudio;
    public final AudioConfigCopy config;

    public AudioPipeline(AudioPipelineBuilder builder) {
        this.trackIndex = builder.trackIndex;
        this.sink = builder.sink;
        this.copyAudio = builder.copyAudio;
        this.config = builder.config;
    }

    File run(MediaMuxer muxer, File output, SampleClock clock, SampleReaderFactory readers, ExtractorProvider extractors) {
        if (!copyAudio) {
            throw new IllegalStateException("Audio can only be copied");
        }
        TrackSpec track = (TrackSpec) trackIndex.tracks.get(MediaType.AUDIO);
        List<TrackSegment> segments = track.samples;
        int outputTrack = -1;
        ByteBuffer buffer = ByteBuffer.allocateDirect(1048576);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        for (MediaSource source : track.sources) {
            SampleReader reader = readers.createReader(new ReaderConfig(MediaExtractor.SEEK_TO_PREVIOUS_SYNC), extractors);
            try {
                reader.setDataSource(((FileMediaSource) source).file);
                if (!reader.maybeSelect(MediaType.AUDIO)) {
                    continue;
                }
                reader.setIndex(trackIndex);
                if (outputTrack < 0) {
                    MediaFormat format = reader.getMediaFormat();
                    if (!format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
                    }
                    if (!format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, config.channelCount);
                    }
                    outputTrack = muxer.addTrack(format);
                    muxer.start();
                }
                int size;
                while ((size = reader.readSampleData(buffer)) >= 0) {
                    long timeUs = reader.getSampleTime();
                    info.set(0, size, clock.next(timeUs, speedAt(segments, timeUs)), reader.getSampleFlags());
                    muxer.writeSampleData(outputTrack, buffer, info);
                    if (!reader.advance()) {
                        break;
                    }
                }
            } finally {
                reader.release();
            }
        }
        if (outputTrack < 0) {
            throw new IllegalStateException("No audio to copy");
        }
        muxer.stop();
        sink.add(output);
        return output;
    }

    /** The speed of the segment holding the time, else of the last segment. */
    private static float speedAt(List<TrackSegment> segments, long timeUs) {
        for (TrackSegment segment : segments) {
            if (segment.timeRange.containsTime(timeUs, TimeUnit.MICROSECONDS)) {
                return segment.speed;
            }
        }
        return segments.isEmpty() ? 1.0f : segments.get(segments.size() - 1).speed;
    }
}
