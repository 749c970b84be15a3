/*
 * Adapts the platform MediaExtractor to the Extractor interface by forwarding each call unchanged
 * to one held instance, so callers depend only on the interface.
 */
package app.selfupdate;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ExtractorWrapper implements Extractor {
    /**
     * All state, such as data source, selected tracks and read position, lives in this wrapped
     * extractor rather than in the wrapper.
     */
    private MediaExtractor extractor;

    public ExtractorWrapper(MediaExtractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public final boolean advance() { return extractor.advance(); }

    @Override
    public final int getSampleFlags() { return extractor.getSampleFlags(); }

    @Override
    public final long getSampleTime() { return extractor.getSampleTime(); }

    @Override
    public final int getSampleTrackIndex() { return extractor.getSampleTrackIndex(); }

    @Override
    public final int getTrackCount() { return extractor.getTrackCount(); }

    @Override
    public final MediaFormat getTrackFormat(int p0) { return extractor.getTrackFormat(p0); }

    /**
     * Returns the number of bytes written into the buffer at the given offset, or -1 once no
     * sample is left, as MediaExtractor does.
     */
    @Override
    public final int readSampleData(ByteBuffer p0, int p1) { return extractor.readSampleData(p0, p1); }

    @Override
    public final void seekTo(long p0, int p1) { extractor.seekTo(p0, p1); }

    @Override
    public final void selectTrack(int p0) { extractor.selectTrack(p0); }

    @Override
    public final void setDataSource(String p0) throws IOException { extractor.setDataSource(p0); }

    /**
     * Frees the wrapped extractor's resources; the field still refers to it afterwards.
     */
    @Override
    public final void release() { extractor.release(); }
}
