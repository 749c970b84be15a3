/*
 * Immutable description of one stitch job; every field is final and set once in the constructor,
 * so a request can be handed between threads without further copying of its fields.
 */
package app.selfupdate;

import java.io.File;
import java.util.List;

/**
 * One video to stitch: its input and output files, where it starts and how long it runs (a
 * negative length for the whole input), the plan of an earlier stitch when one is cached, whether
 * the native muxer writes it, and who hears of its end.
 */
public final class VideoStitchRequest {
    /**
     * The files are held as given; nothing here checks that the input exists or that the output's
     * folder does.
     */
    public final File inputFile;
    public final File outputFile;
    public final long startTimeMs;
    /**
     * Read together with startTimeMs; a negative value replaces any end time, and no range check
     * happens here.
     */
    public final long requestedDurationMs;
    public final List<SampleTiming> cachedPlan;
    public final boolean useNativeMuxer;
    public final ProgressListener2 progressListener;

    public VideoStitchRequest(File inputFile, File outputFile, long startTimeMs, long requestedDurationMs,
            List<SampleTiming> cachedPlan, boolean useNativeMuxer, ProgressListener2 progressListener) {
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.startTimeMs = startTimeMs;
        this.requestedDurationMs = requestedDurationMs;
        this.cachedPlan = cachedPlan;
        this.useNativeMuxer = useNativeMuxer;
        this.progressListener = progressListener;
    }
}
