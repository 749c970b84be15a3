/*
 * An immutable pair fixed at construction. Nothing here checks that the format number and the
 * suffix belong together.
 */
package app.selfupdate;

/**
 * A container that stitched files are written in: Android's MediaMuxer format number and the
 * file name suffix that goes with it.
 */
public final class OutputFormat {
    public final int muxerFormat;
    public final String suffix;

    public OutputFormat(int muxerFormat, String suffix) {
        this.muxerFormat = muxerFormat;
        this.suffix = suffix;
    }
}
