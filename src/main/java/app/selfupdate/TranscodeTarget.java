/*
 * Mutable record of a transcode's aims and of the produced segment's measured results; the aims
 * start at -1, the results at zero, false or null.
 */
package app.selfupdate;

/**
 * What a video transcode aims for (size bound, bitrate and scale mode; -1 keeps the preset's
 * value) and what the produced segment turned out as (size, rate, file size and codec).
 */
public final class TranscodeTarget {
    public int maxDimension = -1;
    public int bitrate = -1;
    /**
     * scaleMode starts at 0 and has no unset marker of its own.
     */
    public int scaleMode;

    public long bitRate;
    public long width;
    public long height;
    public long frameRate;
    public long fileSize;
    public boolean isLastSegment;
    public long segmentDuration;
    public CodecInfo codec;

    /** True when no target bitrate was set. */
    public boolean usesDefaultBitrate() {
        // Zero also counts as unset here, not only -1; usesDefaultSize below uses the same rule.
        return bitrate <= 0;
    }

    /** True when no target size was set. */
    public boolean usesDefaultSize() {
        return maxDimension <= 0;
    }
}
