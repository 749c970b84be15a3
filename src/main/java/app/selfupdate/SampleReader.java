/*
 * Defines a sample reader over a file: it steps, seeks and reads samples like an extractor, takes
 * a track index, time range and media type, and reports track info, format and buffered position.
 */
package app.selfupdate;

import android.media.MediaFormat;

import java.io.File;
import java.nio.ByteBuffer;

public interface SampleReader {
    boolean maybeSelect(MediaType p0);

    void setIndex(TrackIndex p0);

    void setListener(MediaType p0);

    void setTimeRange(TimeRange p0);

    void seekTo(long p0, int p1);

    void release();

    boolean advance();

    int getSampleFlags();

    long getSampleTime();

    int readSampleData(ByteBuffer p0);

    void setDataSource(File p0);

    TrackInfo getTrackInfo();

    long getBufferedPositionUs();

    MediaFormat getMediaFormat();
}
