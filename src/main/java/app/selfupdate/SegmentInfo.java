package app.selfupdate;

import java.io.File;

// SegmentInfo — holds an index, a count and a File, plus duration and encode settings.
public final class SegmentInfo extends TranscodeSegment {
    public double durationSeconds;
    public EncodeSettings2 encodeSettings;
    public final Integer index;
    public final int count;
    public File file;

    /**
     * durationSeconds stays 0.0 and encodeSettings null until set later.
     */
    public SegmentInfo(final Integer index, final int count, final File file) {
        this.index = index;
        this.count = count;
        this.file = file;
    }

}
