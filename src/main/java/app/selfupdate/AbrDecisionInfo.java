/*
 * Immutable record of a single format decision, filled by one constructor call with thirty-one
 * positional arguments and then only read. Many neighbouring parameters share a type (several
 * longs, ints and Strings), so callers must keep the declared argument order exactly, since a swap
 * still compiles. getSummary turns three of the fields into a debug line.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.ParcelableFormat;

/**
 * One format decision of the player for a video: when and where in the video it was taken, the
 * buffer and bandwidth it rested on, the current and chosen bitrates and quality labels, the
 * constraints and reasons (short names joined), and the formats it chose among. Labels and the
 * connection quality may be null.
 */
public final class AbrDecisionInfo {
    public final long timeMs;
    public final String videoId;
    public final long playerId;
    public final boolean isLive;
    public final long videoPositionMs;
    public final long bufferDurationMs;
    public final long segmentStartMs;
    public final long segmentDurationMs;
    /**
     * Printed raw by getSummary, with no unit suffix, unlike the buffer duration.
     */
    public final long bandwidthEstimate;
    public final int currentBitrate;
    public final int nextBitrate;
    public final int constraintFormatBitrate;
    public final String decisionReasons;
    public final int constraintWidth;
    public final String constraintReasons;
    public final String formatBandwidthEstimates;
    public final boolean isPrefetch;
    public final boolean isBufferFalling;
    /**
     * Stored exactly as passed; nothing here limits it to 0 to 100.
     */
    public final int bandwidthConfidencePct;
    public final long bandwidthEstimateConfBased;
    public final int minViewportDimension;
    public final float formatMos;
    public final String playerOrigin;
    public final boolean isAudioAbrDecision;
    public final boolean isWifi;
    public final String currentQualityLabel;
    public final String nextQualityLabel;
    public final String highestFormatQualityLabelFromManifest;
    public final String constraintFormatQualityLabel;
    public final String dataConnectionQuality;
    /**
     * Kept by reference, so later changes the caller makes to this array show through this record.
     */
    public final ParcelableFormat[] formats;

    /**
     * Stores every argument unchecked and uncopied; this object adds no defaults or validation of
     * its own.
     */
    public AbrDecisionInfo(
            long timeMs, String videoId, long playerId, boolean isLive, long videoPositionMs,
            long bufferDurationMs, long segmentStartMs, long segmentDurationMs, long bandwidthEstimate,
            int currentBitrate, int nextBitrate, int constraintFormatBitrate, String decisionReasons,
            int constraintWidth, String constraintReasons, String formatBandwidthEstimates,
            boolean isPrefetch, boolean isBufferFalling, int bandwidthConfidencePct,
            long bandwidthEstimateConfBased, int minViewportDimension, float formatMos, String playerOrigin,
            boolean isAudioAbrDecision, boolean isWifi, String currentQualityLabel, String nextQualityLabel,
            String highestFormatQualityLabelFromManifest, String constraintFormatQualityLabel,
            String dataConnectionQuality, ParcelableFormat[] formats) {
        this.timeMs = timeMs;
        this.videoId = videoId;
        this.playerId = playerId;
        this.isLive = isLive;
        this.videoPositionMs = videoPositionMs;
        this.bufferDurationMs = bufferDurationMs;
        this.segmentStartMs = segmentStartMs;
        this.segmentDurationMs = segmentDurationMs;
        this.bandwidthEstimate = bandwidthEstimate;
        this.currentBitrate = currentBitrate;
        this.nextBitrate = nextBitrate;
        this.constraintFormatBitrate = constraintFormatBitrate;
        this.decisionReasons = decisionReasons;
        this.constraintWidth = constraintWidth;
        this.constraintReasons = constraintReasons;
        this.formatBandwidthEstimates = formatBandwidthEstimates;
        this.isPrefetch = isPrefetch;
        this.isBufferFalling = isBufferFalling;
        this.bandwidthConfidencePct = bandwidthConfidencePct;
        this.bandwidthEstimateConfBased = bandwidthEstimateConfBased;
        this.minViewportDimension = minViewportDimension;
        this.formatMos = formatMos;
        this.playerOrigin = playerOrigin;
        this.isAudioAbrDecision = isAudioAbrDecision;
        this.isWifi = isWifi;
        this.currentQualityLabel = currentQualityLabel;
        this.nextQualityLabel = nextQualityLabel;
        this.highestFormatQualityLabelFromManifest = highestFormatQualityLabelFromManifest;
        this.constraintFormatQualityLabel = constraintFormatQualityLabel;
        this.dataConnectionQuality = dataConnectionQuality;
        this.formats = formats;
    }

    /** One line for a debug overlay: the bitrate change, the buffer and the bandwidth estimate. */
    public String getSummary() {
        // With currentBitrate 800000, nextBitrate 1200000, bufferDurationMs 4500 and
        // bandwidthEstimate 2000000, this gives "Bitrate=800000->1200000, Buffer=4500ms,
        // BW=2000000". Only the buffer gets a unit.
        return "Bitrate=" + currentBitrate + "->" + nextBitrate + ", Buffer=" + bufferDurationMs
            + "ms, BW=" + bandwidthEstimate;
    }
}
