/*
 * Every SampleReader call is forwarded to the current inner reader, while the selectors that shape
 * reading (media type, track index and time range) are also remembered here. setDataSource
 * releases the old reader, builds a new one from the factory and replays those choices.
 * setDataSource must therefore come before any forwarding call, since until then the inner reader
 * is null.
 */
package app.selfupdate;

import android.media.MediaFormat;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Reads through a fresh reader from its factory for each data source, so one reader can move
 * from file to file; the selected type, index and time range carry over to the new source.
 */
public final class DelegatingSampleReader implements SampleReader {
    private final ReaderConfig config;
    private final SampleReaderFactory factory;
    private final ExtractorProvider provider;
    private SampleReader reader;
    private MediaType type;
    private TrackIndex index;
    private TimeRange timeRange;

    public DelegatingSampleReader(ReaderConfig config, SampleReaderFactory factory, ExtractorProvider provider) {
        this.config = config;
        this.factory = factory;
        this.provider = provider;
    }

    @Override
    public final void setDataSource(File file) {
        if (reader != null) {
            reader.release();
        }
        reader = factory.createReader(config, provider);
        reader.setDataSource(file);
        // The index and time range are replayed only when the type is selected again, and the
        // index takes precedence: a time range is applied only when no index was ever set.
        if (type != null && reader.maybeSelect(type)) {
            if (index != null) {
                reader.setIndex(index);
            } else if (timeRange != null) {
                reader.setTimeRange(timeRange);
            }
        }
    }

    @Override
    public final boolean maybeSelect(MediaType mediaType) {
        this.type = mediaType;
        return reader.maybeSelect(mediaType);
    }

    @Override
    public final void setListener(MediaType mediaType) {
        // setListener also records its argument as the type to replay, so the latest of
        // maybeSelect and setListener wins.
        this.type = mediaType;
        reader.setListener(mediaType);
    }

    @Override
    public final void setIndex(TrackIndex trackIndex) {
        this.index = trackIndex;
        reader.setIndex(trackIndex);
    }

    @Override
    public final void setTimeRange(TimeRange range) {
        this.timeRange = range;
        reader.setTimeRange(range);
    }

    @Override
    public final void seekTo(long timeUs, int mode) { reader.seekTo(timeUs, mode); }

    @Override
    public final void release() {
        // After release the inner reader is null, and any forwarding call before the next
        // setDataSource throws NullPointerException.
        if (reader != null) {
            reader.release();
            reader = null;
        }
    }

    @Override
    public final boolean advance() { return reader.advance(); }

    @Override
    public final int getSampleFlags() { return reader.getSampleFlags(); }

    @Override
    public final long getSampleTime() { return reader.getSampleTime(); }

    @Override
    public final int readSampleData(ByteBuffer buffer) { return reader.readSampleData(buffer); }

    @Override
    public final TrackInfo getTrackInfo() { return reader.getTrackInfo(); }

    @Override
    public final long getBufferedPositionUs() { return reader.getBufferedPositionUs(); }

    @Override
    public final MediaFormat getMediaFormat() { return reader.getMediaFormat(); }
}
