package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what the ABR policy did in its latest choice: the steps it took, the percentile index
 * it used, whether playback ran ahead of the buffer, and the outlook of each candidate.
 */
public class MetricsCollector {
    /** One candidate's outlook: load duration, end, start and pivot times, bit rates and height. */
    public static final class Selection {
        public final long durationUs;
        public final long endUs;
        public final long startUs;
        public final long pivotUs;
        public final int bitrate;
        public final int peakBitrate;
        public final int height;

        Selection(long durationUs, long endUs, long startUs, long pivotUs, int bitrate, int peakBitrate, int height) {
            this.durationUs = durationUs;
            this.endUs = endUs;
            this.startUs = startUs;
            this.pivotUs = pivotUs;
            this.bitrate = bitrate;
            this.peakBitrate = peakBitrate;
            this.height = height;
        }
    }

    public final List<AbrReason> reasons = new ArrayList<>();
    public final List<Selection> selections = new ArrayList<>();
    private boolean decided;

    /** After an index was selected, the next input starts a new choice. */
    private void startChoice() {
        if (decided) {
            decided = false;
            reasons.clear();
            selections.clear();
        }
    }

    public synchronized void setPlaybackAhead(boolean ahead) {
        startChoice();
    }

    public synchronized void recordSelection(long durationUs, long endUs, long startUs, long pivotUs, int bitrate,
            int peakBitrate, int height) {
        startChoice();
        selections.add(new Selection(durationUs, endUs, startUs, pivotUs, bitrate, peakBitrate, height));
    }

    public synchronized void setSelectedIndex(int index) {
        this.decided = true;
    }

    public synchronized void recordReason(AbrReason reason) {
        reasons.add(reason);
    }

    /** The steps of the latest choice, comma separated. */
    public synchronized String getReasons() {
        StringBuilder sb = new StringBuilder();
        for (AbrReason reason : reasons) {
            sb.append(sb.length() == 0 ? "" : ",").append(reason);
        }
        return sb.toString();
    }
}
