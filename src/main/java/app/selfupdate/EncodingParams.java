/*
 * Groups five int values, all public, final and set only by the constructor; nothing checks
 * ranges, so zero or negative sizes and rates pass through unchanged.
 */
package app.selfupdate;

// EncodingParams — integer parameters for an encoding session.
public final class EncodingParams {
    public final int width;
    public final int height;
    public final int bitrate;
    public final int frameRate;
    public final int profileLevel;

    public EncodingParams(
            final int width,
            final int height,
            final int bitrate,
            final int frameRate,
            final int profileLevel) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.profileLevel = profileLevel;
    }
}
