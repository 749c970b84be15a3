/*
 * Holds the outcome of a stitch or transcode as final fields, set once through the constructor.
 * toLogParams flattens them into string pairs for logging. Fields a producer did not measure
 * arrive as sentinels, such as -1, 0.0 or null, and are logged as they are.
 */
package app.selfupdate;

import java.io.File;
import java.util.HashMap;

/**
 * What a stitch or transcode produced: the output file, the input and output sizes, the video's
 * size, rotation, bit rate and duration, its quality score, the frame its quality is measured at,
 * the codecs used and the sample statistics. Logged through {@link #toLogParams}.
 */
public final class StitchResult {
    public final File outputFile;
    public final long inputSize;
    public final long outputSize;
    public final int width;
    public final int height;
    public final int rotation;
    public final int bitrate;
    public final long durationMs;
    public final double ssim;
    public final ReferenceFrame referenceFrame;
    public final String videoCodec;
    public final String audioCodec;
    public final MediaStats stats;

    public StitchResult(File outputFile, long inputSize, long outputSize, int width, int height, int rotation,
            int bitrate, long durationMs, double ssim, ReferenceFrame referenceFrame, String videoCodec,
            String audioCodec, MediaStats stats) {
        this.outputFile = outputFile;
        this.inputSize = inputSize;
        this.outputSize = outputSize;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.bitrate = bitrate;
        this.durationMs = durationMs;
        this.ssim = ssim;
        this.referenceFrame = referenceFrame;
        this.videoCodec = videoCodec;
        this.audioCodec = audioCodec;
        this.stats = stats;
    }

    /**
     * Builds a new map on each call, so callers may change it.
     */
    public HashMap<String, String> toLogParams() {
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf writes a missing file or codec as the text "null", never leaving a key
        // out.
        params.put("output_file", String.valueOf(outputFile));
        params.put("input_size", Long.toString(inputSize));
        params.put("output_size", Long.toString(outputSize));
        params.put("video_size", width + "x" + height);
        params.put("rotation", Integer.toString(rotation));
        params.put("bitrate", Integer.toString(bitrate));
        params.put("duration_ms", Long.toString(durationMs));
        params.put("ssim", Double.toString(ssim));
        // A missing reference frame is logged as an empty string rather than "null".
        params.put("reference_frame_us", referenceFrame == null ? "" : Long.toString(referenceFrame.timestampUs));
        params.put("video_codec", String.valueOf(videoCodec));
        params.put("audio_codec", String.valueOf(audioCodec));
        // The failure counts are added only when statistics exist, so those two keys can be
        // absent.
        if (stats != null) {
            params.put("video_failures", Integer.toString(stats.videoFailures));
            params.put("audio_failures", Integer.toString(stats.audioFailures));
        }
        return params;
    }
}
