/*
 * Abstracts a media demuxer: a data source is set, tracks are inspected and selected, then samples
 * are stepped through and read with their time, flags and track index.
 */
package app.selfupdate;

import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface Extractor {
    void setDataSource(String p0) throws IOException;

    int getTrackCount();

    MediaFormat getTrackFormat(int p0);

    void selectTrack(int p0);

    void seekTo(long p0, int p1);

    void release();

    boolean advance();

    int getSampleFlags();

    long getSampleTime();

    int getSampleTrackIndex();

    int readSampleData(ByteBuffer p0, int p1);
}
