/*
 * Copies one span of one input file to the output through the StitchFiles steps. It plans the
 * span, writes it at rate 1.0 and returns the measured result.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The legacy stitcher, for requests the native muxer does not write: copies the requested span of
 * the input (from its start time, for its length or to its end) into the output through
 * Android's MediaMuxer.
 */
public final class Stitcher {
    public StitchResult stitch(VideoStitchRequest request) throws Exception {
        // Converts milliseconds to microseconds, so 1500 ms becomes 1,500,000 us.
        long startUs = TimeUnit.MILLISECONDS.toMicros(request.startTimeMs);
        // A negative requested duration becomes -1, which sortSamples reads as no limit: the span
        // then runs to the input's end.
        long durationUs = request.requestedDurationMs < 0 ? -1 : TimeUnit.MILLISECONDS.toMicros(request.requestedDurationMs);
        List<SampleTiming> placed = StitchFiles.sortSamples(ImmutableList.of(new InputSpec(request.inputFile, 1.0d, startUs)),
                new ArrayList<>(), durationUs);
        // applyRates is false, and the single input's rate is 1.0 anyway, so the timestamps keep
        // the source's spacing.
        StitchFiles.writeFile(placed, request.outputFile, false);
        return StitchFiles.result(request.inputFile, request.outputFile, placed);
    }
}
