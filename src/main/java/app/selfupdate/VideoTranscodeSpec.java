/*
 * Passes its six encoder settings straight to BaseTranscodeSpec in the same order, adding no
 * fields or checks of its own.
 */
package app.selfupdate;

/** The output spec of an upload's video transcode (see TranscodeController.buildTranscodeSpec). */
public final class VideoTranscodeSpec extends BaseTranscodeSpec {
    public VideoTranscodeSpec(int maxDimension, int bitrate, int scaleMode, int frameRate, int keyFrameInterval,
            int encoderProfile) {
        super(maxDimension, bitrate, scaleMode, frameRate, keyFrameInterval, encoderProfile);
    }
}
