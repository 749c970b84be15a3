/*
 * Reuses a request's cachedPlan: writes the output file from it, then builds the result from the
 * input file, output file and plan.
 */
package app.selfupdate;

/**
 * Stitches a request whose plan an earlier stitch left cached: the plan's inputs are written into
 * the output as they were placed, each at its rate, without placing them again.
 */
public final class FastStitcher {
    public StitchResult stitch(VideoStitchRequest request) throws Exception {
        StitchFiles.writeFile(request.cachedPlan, request.outputFile, true);
        return StitchFiles.result(request.inputFile, request.outputFile, request.cachedPlan);
    }
}
