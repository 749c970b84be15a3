/*
 * Holds two counts, of video and of audio samples that failed to be written, for one pass.
 */
package app.selfupdate;

/**
 * How many video and audio samples failed to be written by one stitch pass.
 */
public final class StitchCounts {
    public final int videoErrors;
    public final int audioErrors;

    public StitchCounts(int videoErrors, int audioErrors) {
        this.videoErrors = videoErrors;
        this.audioErrors = audioErrors;
    }
}
