/*
 * A caller first gives the file with setDataSource, then picks a track with maybeSelect, and may
 * then limit reading with setIndex or setTimeRange. After that, it loops over advance, reading
 * each sample's data, time and flags, and finally calls release. All reads and seeks go to the one
 * extractor made when the reader is built. The chosen type and format, the current time range and
 * the position in the index's segment list are the state that advance shares with setTimeRange and
 * setIndex.
 */
package app.selfupdate;

import android.media.MediaFormat;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Reads the samples of one track through an Extractor. With a time range set it seeks to the
 * range start and stops after the range end; with trimStart it also skips the samples before the
 * start that the seek lands on.
 */
public final class ExtractorSampleReader implements SampleReader {
    private final ReaderConfig config;
    private final ExtractorProvider provider;
    private final boolean trimStart;
    private final Extractor extractor;
    /**
     * These are the index's segments for the chosen type, or null when no index was set; segment
     * is the position of the one being read now.
     */
    private List<MediaSegment> segments;
    private int segment;
    /**
     * Null means no end limit, so advance runs to the end of the track.
     */
    private TimeRange timeRange;
    private MediaType type;
    private MediaFormat format;

    public ExtractorSampleReader(ReaderConfig config, ExtractorProvider provider, boolean trimStart) {
        this.config = config;
        this.provider = provider;
        this.trimStart = trimStart;
        this.extractor = provider.createExtractor();
    }

    @Override
    public final void setDataSource(File file) {
        try {
            extractor.setDataSource(file.getPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public final boolean maybeSelect(MediaType mediaType) {
        String prefix = mediaType == MediaType.AUDIO ? "audio/" : "video/";
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(prefix)) {
                extractor.selectTrack(i);
                this.type = mediaType;
                this.format = trackFormat;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setListener(MediaType mediaType) {
        // The boolean result of maybeSelect is not returned here, so a missing track goes
        // unreported.
        maybeSelect(mediaType);
    }

    /** Reads only the index's segments of the selected type, one after another by start time. */
    @Override
    public final void setIndex(TrackIndex trackIndex) {
        // type must already have been set by maybeSelect, since it is the key into sortedSamples.
        TrackIndex.sortSamples(trackIndex);
        this.segments = (List<MediaSegment>) trackIndex.sortedSamples.get(type);
        this.segment = 0;
        // With a missing or empty list, the time range is left as it was, and advance never moves
        // on to another segment.
        if (segments != null && !segments.isEmpty()) {
            setTimeRange(segments.get(0).timeRange);
        }
    }

    @Override
    public final void setTimeRange(TimeRange range) {
        this.timeRange = range;
        // For example, startTime 2 in SECONDS becomes 2,000,000 µs.
        long startUs = TimeUnit.MICROSECONDS.convert(range.startTime, range.unit);
        // The seek mode comes from config and can land before the start, for example on a sync
        // sample at 1.5 s when the start is 2 s.
        extractor.seekTo(startUs, config.seekMode);
        if (trimStart) {
            // The loop stops at the first sample at or after the start, when no sample is left (a
            // negative time), or when advance fails.
            while (extractor.getSampleTime() >= 0 && extractor.getSampleTime() < startUs && extractor.advance()) { }
        }
    }

    @Override
    public final void seekTo(long timeUs, int mode) {
        extractor.seekTo(timeUs, mode);
    }

    @Override
    public final void release() {
        extractor.release();
    }

    @Override
    public final boolean advance() {
        // A sample counts only while it is at or before the range end. When the extractor runs
        // out, or goes past the end, control falls through to the next segment.
        if (extractor.advance() && (timeRange == null ||
                timeRange.isAtOrBeforeEnd(extractor.getSampleTime(), TimeUnit.MICROSECONDS))) {
            return true;
        }
        // For example, with segments 0–1 s and 5–6 s, the first sample after 1 s moves segment to
        // 1 and seeks to 5 s. After the last segment, advance returns false.
        if (segments != null && segment + 1 < segments.size()) {
            segment++;
            setTimeRange(segments.get(segment).timeRange);
            // true only if the seek for the new segment landed on a sample.
            return extractor.getSampleTime() >= 0;
        }
        return false;
    }

    @Override
    public final int getSampleFlags() {
        return extractor.getSampleFlags();
    }

    @Override
    public final long getSampleTime() {
        return extractor.getSampleTime();
    }

    @Override
    public final int readSampleData(ByteBuffer buffer) {
        return extractor.readSampleData(buffer, 0);
    }

    @Override
    public final TrackInfo getTrackInfo() {
        return new TrackInfo(type, format);
    }

    /** A file-based source holds the whole track, so it is buffered to the track's duration. */
    @Override
    public final long getBufferedPositionUs() {
        if (provider.isFileBased() && format != null && format.containsKey(MediaFormat.KEY_DURATION)) {
            return format.getLong(MediaFormat.KEY_DURATION);
        }
        // For a source that is not file based, or has no known duration, the buffered position is
        // the current sample time.
        return extractor.getSampleTime();
    }

    @Override
    public final MediaFormat getMediaFormat() {
        return format;
    }
}
