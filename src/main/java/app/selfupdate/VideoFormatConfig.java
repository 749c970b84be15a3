/*
 * Uses VideoSizeLimits.SMALL unless built with large set to true, which gives LARGE; mode stays
 * public and can be changed afterwards.
 */
package app.selfupdate;

// VideoFormatConfig — codec configuration with a resolution mode.
public final class VideoFormatConfig extends OutputSizeCalculator {

    public VideoSizeLimits mode = VideoSizeLimits.SMALL;

    public VideoFormatConfig() {
    }

    public VideoFormatConfig(final boolean large) {
        this.mode = large ? VideoSizeLimits.LARGE : VideoSizeLimits.SMALL;
    }
}
