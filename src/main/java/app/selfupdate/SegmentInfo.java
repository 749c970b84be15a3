package app.selfupdate;

import java.io.File;

// SegmentInfo — holds an index, a count and a File, plus duration and encode settings.
public final class SegmentInfo {
    public double durationSeconds;
    public EncodeSettings2 encodeSettings;
    public final Integer index;
    public final int count;
    public File file;
    /** What kind of segment it is ({@link NetworkTypes#DEFAULT} for a plain one). */
    public Integer type = NetworkTypes.DEFAULT;
    /** The part of the video the segment covers. */
    public SegmentTimeRange timeRange = new SegmentTimeRange(0, -1);

    /**
     * durationSeconds stays 0.0 and encodeSettings null until set later.
     */
    public SegmentInfo(final Integer index, final int count, final File file) {
        this.index = index;
        this.count = count;
        this.file = file;
    }

}
