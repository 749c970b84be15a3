/*
 * Picks the next video format for adaptive bitrate playback from the buffered duration and
 * per-format bandwidth stats. The constructor decides once whether fill-rate ABR is active. If it
 * is, the constructor builds a falling and a rising IndexMapper from the live or VOD config, and
 * chooseFormat picks one of them on each call to turn the buffered milliseconds into a confidence
 * index. For each candidate, chooseFormat computes SelectionStats through FormatSelector and
 * reports them to the MetricsCollector. It then branches on a missing current format, a low buffer
 * or a high buffer, and calls FormatSelector.selectFormat with a buffer state and a bandwidth
 * multiplier. Each branch records its reasons on the controller, and the chosen format is returned
 * with two decision labels.
 */
package app.selfupdate;

import com.google.android.exoplayer2.Format;

import java.util.HashMap;
import java.util.Map;

public final class BufferAwareAbrPolicy implements AbrPolicy {
  /**
   * Receives, during chooseFormat, the playback-ahead flag, every candidate's selection stats, the
   * selected index and each decision reason.
   */
  public final MetricsCollector controller;
  public final AbrContext context;
  public final ThroughputTracker throughputTracker;
  public final String surface;
  // True when fill-rate ABR is enabled and both buffer indices are configured.
  public final boolean useBufferFillRate;
  /**
   * Both estimators are assigned only when useBufferFillRate is true and otherwise stay null;
   * chooseFormat dereferences them only behind that flag.
   */
  public IndexMapper fallingEstimator;
  public IndexMapper risingEstimator;

  public BufferAwareAbrPolicy(
      MetricsCollector controller,
      AbrContext context,
      ThroughputTracker throughputTracker,
      String surface) {
    this.controller = controller;
    this.context = context;
    this.throughputTracker = throughputTracker;
    this.surface = surface;

    // Fill-rate ABR needs the live or VOD flag plus a low and a high buffer index; a -1 from
    // either getter leaves it off.
    boolean useBufferFill = false;
    boolean isLive = context.isLive;
    boolean rateEnabled = isLive
        ? context.config.liveUseBufferFillRateForABR
        : context.config.useBufferFillRateForABR;
    if (rateEnabled) {
      int lowIdx = context.getLowBufferIndex();
      if (lowIdx != -1) {
        int highIdx = context.getHighBufferIndex();
        if (highIdx != -1) {
          useBufferFill = true;
        }
      }
    }
    this.useBufferFillRate = useBufferFill;

    if (useBufferFill) {
      // The falling-buffer window has separate settings for the stories surface.
      int storiesMs;
      if (surface != null && surface.equalsIgnoreCase("fb_stories")) {
        // The configured falling-buffer duration is cast to int milliseconds before it is passed
        // to FallingBufferEstimator.
        storiesMs = (int) (isLive
            ? context.config.liveStoriesMaxBufferedDurationMsFallingBuffer
            : context.config.storiesMaxBufferedDurationMsFallingBuffer);
      } else {
        storiesMs = (int) (isLive
            ? context.config.liveMaxBufferedDurationMsFallingBuffer
            : context.config.maxBufferedDurationMsFallingBuffer);
      }
      // The rising estimator is keyed to the low-buffer mark, while the falling one uses the
      // maximum buffered duration chosen above.
      int lowBuffer = context.getLowBufferMs();
      double fallingLambda = isLive
          ? context.config.liveLambdaFallingBufferConfidenceCalculator
          : context.config.lambdaFallingBufferConfidenceCalculator;
      double risingLambda = isLive
          ? context.config.liveLambdaRisingBufferConfidenceCalculator
          : context.config.lambdaRisingBufferConfidenceCalculator;

      fallingEstimator = new FallingBufferEstimator(context, storiesMs, fallingLambda);
      risingEstimator = new RisingBufferEstimator(context, lowBuffer, risingLambda);
    }
  }

  /**
   * Looks the format up by its A0P key; with no stats entry, for live playback, or with segment
   * bitrate disabled, the format's own A04 value is returned instead of the estimated bitrate.
   */
  private long getBitrateForFormat(Format format, Map<String, FormatStats> formatInfoMap) {
    FormatStats info = formatInfoMap.get(format.A0P);
    // Segment bitrate is only used for VOD.
    boolean useSegmentBitrate = !context.isLive && context.config.enableSegmentBitrate;
    return (info != null && useSegmentBitrate) ? info.estimatedBitrate : format.A04;
  }

  @Override
  public final AbrDecision chooseFormat(
      AbrInput input,
      Format[] deliveryCandidates,
      Map formatInfoMap,
      Format current,
      int minIndex,
      int maxIndex) {
    Format nextFormat = current;
    // Converts microseconds to milliseconds, e.g. 12,500,000 us becomes 12500 ms, then narrows to
    // int.
    int bufferedDurationMs = (int) (input.bufferedUs / 1000);
    // The current time, used below to fill in the timestamps of stats that report a negative
    // duration.
    long estimate = context.getNowMs();
    // Stays -1 when fill-rate ABR is off, and that -1 is what computeStats receives for every
    // candidate.
    int index = -1;
    if (useBufferFillRate) {
      // When playbackUs exceeds bufferedUs, the falling estimator maps the buffered milliseconds,
      // otherwise the rising one does; the flag is reported to the controller before mapping.
      boolean isPositive = input.playbackUs > input.bufferedUs;
      controller.setPlaybackAhead(isPositive);
      if (useBufferFillRate) {
        IndexMapper mapper = isPositive ? fallingEstimator : risingEstimator;
        index = mapper.mapIndex(bufferedDurationMs);
      }
    }

    int count = deliveryCandidates.length;
    HashMap<String, SelectionStats> statsMap = new HashMap<>(count);
    for (int i = 0; i < count; i++) {
      Format fmt = deliveryCandidates[i];
      // Each candidate needs a FormatStats entry under its A0P key, otherwise reading index from
      // the null lookup throws NullPointerException.
      int tierIdx = ((FormatStats) formatInfoMap.get(fmt.A0P)).index;
      SelectionStats stats = FormatSelector.computeStats(
          throughputTracker, context, deliveryCandidates, tierIdx, index);
      // A negative duration makes all three timestamps the current time instead of the computed
      // values.
      if (stats.durationUs < 0) {
        stats.startUs = estimate;
        stats.endUs = estimate;
        stats.pivotUs = estimate;
      }
      statsMap.put(fmt.A0P, stats);
    }

    // Reports only after every candidate's stats exist; because statsMap is keyed by A0P,
    // candidates that share a key both report the stats computed last.
    for (int i = 0; i < count; i++) {
      Format fmt = deliveryCandidates[i];
      SelectionStats stats = statsMap.get(fmt.A0P);
      Preconditions3.checkNotNull(stats);
      controller.recordSelection(
          stats.durationUs,
          stats.endUs,
          stats.startUs,
          stats.pivotUs,
          fmt.A04,
          fmt.A04,
          fmt.A0O);
    }

    // At or below the low-buffer mark counts as low, e.g. 4000 ms buffered against a 5000 ms mark.
    boolean lowBuffer = bufferedDurationMs <= context.getLowBufferMs();
    // With fill-rate ABR the estimator's index is reported, otherwise the configured low or high
    // buffer index that matches the buffer level.
    int tIndex = useBufferFillRate ? index : (lowBuffer ? context.getLowBufferIndex() : context.getHighBufferIndex());
    Integer bufferLevel = useBufferFillRate
        ? AbrState.CONFIDENCE_BASED
        : (lowBuffer ? AbrState.LOW : AbrState.HIGH);

    controller.setSelectedIndex(tIndex);

    // With no current format, the last candidate's stats supply the bandwidth estimate.
    Format effectiveCurrent = current != null ? current : deliveryCandidates[count - 1];
    SelectionStats currentInfo = statsMap.get(effectiveCurrent.A0P);
    // The estimate is read for CONFIDENCE_BASED under fill-rate ABR, else for LOW or HIGH by
    // buffer level.
    long bandwidthEstimate = currentInfo.estimateFor(bufferLevel);

    // Starting labels that the branches overwrite; the no-current branch keeps decisionData as
    // UNKNOWN and also sets the quality label to UNKNOWN.
    String decisionData = "UNKNOWN";
    String decisionDataWithQuality = "HIGH";

    // With no current format, selection runs at LOW or HIGH according to the live or VOD
    // treatCurrentNullAsLowBuffer flag, without comparing against any bitrate.
    if (current == null) {
      controller.recordReason(AbrReason.NO_CURRENT);
      nextFormat = FormatSelector.selectFormat(
          deliveryCandidates,
          statsMap,
          minIndex,
          formatInfoMap,
          context,
          context.isLive
              ? (context.config.liveTreatCurrentNullAsLowBuffer ? AbrState.LOW : AbrState.HIGH)
              : (context.config.treatCurrentNullAsLowBuffer ? AbrState.LOW : AbrState.HIGH),
          maxIndex,
          false,
          1.0);
      decisionDataWithQuality = "UNKNOWN";
    } else if (lowBuffer) {
      controller.recordReason(AbrReason.LOW_BUFFER);
      // In a low buffer the current format is kept unless bandwidth covers its bitrate and a
      // confidence-based pick is higher; if bandwidth falls short, a buffer-level selection runs
      // instead.
      if (bandwidthEstimate >= getBitrateForFormat(current, formatInfoMap)) {
        controller.recordReason(AbrReason.HIGH_BANDWIDTH);
        boolean isStories = surface != null && surface.equalsIgnoreCase("fb_stories");
        long minIncreaseDurationMs = isStories
            ? (context.isLive
                ? context.config.liveStoriesMinDurationForHighBWQualityIncreaseMs
                : context.config.storiesMinDurationForHighBWQualityIncreaseMs)
            : (context.isLive
                ? context.config.liveMinDurationForHighBWQualityIncreaseMs
                : context.config.minDurationForHighBWQualityIncreaseMs);
        // A confidence-based increase needs fill-rate ABR and enough buffered media.
        boolean enoughBuffer = minIncreaseDurationMs >= 0L
            && useBufferFillRate
            && bufferedDurationMs >= minIncreaseDurationMs;
        // The watchable-MOS upshift needs its live or VOD flag and a positive minWatchableMos, and
        // it can apply even without enough buffer.
        boolean allowWatchable = (context.isLive
            ? context.config.liveAllowAbrUpToWatchableMosInLowBuffer
            : context.config.allowAbrUpToWatchableMosInLowBuffer)
            && context.config.minWatchableMos > 0;
        // selectFormat gets !enoughBuffer, so the watchable-limited mode is requested only when
        // the buffer check failed.
        if (allowWatchable || enoughBuffer) {
          Format candidate = FormatSelector.selectFormat(
              deliveryCandidates,
              statsMap,
              minIndex,
              formatInfoMap,
              context,
              AbrState.CONFIDENCE_BASED,
              maxIndex,
              !enoughBuffer,
              1.0);
          // The candidate replaces the current format only if its A04 value is larger, so this
          // branch never lowers quality.
          if (candidate.A04 > current.A04) {
            controller.recordReason(AbrReason.HIGHER_QUALITY_CONF_BASED);
            if (!enoughBuffer) {
              controller.recordReason(AbrReason.ABR_UP_WATCHABLE);
            }
            nextFormat = candidate;
          }
        }
        decisionData = "LOW";
      } else {
        controller.recordReason(AbrReason.LOW_BANDWIDTH);
        // Selection at the bufferLevel computed above, with no bandwidth multiplier.
        nextFormat = FormatSelector.selectFormat(
            deliveryCandidates,
            statsMap,
            minIndex,
            formatInfoMap,
            context,
            bufferLevel,
            maxIndex,
            false,
            1.0);
        decisionData = "LOW";
        decisionDataWithQuality = "LOW";
      }
    } else {
      controller.recordReason(AbrReason.HIGH_BUFFER);

      // The boost threshold comes from the IG setting when that is non-negative, the buffer state
      // reports filled and the context is boost-eligible; otherwise live gets -1, which disables
      // the boost, and VOD gets the regular setting.
      int threshold;
      if (context.config.veryHighBufferDurationMsForBandwidthBoostIG >= 0
          && context.bufferState.isBufferFilled()
          && context.boostEligible) {
        threshold = context.config.veryHighBufferDurationMsForBandwidthBoostIG;
      } else if (context.isLive) {
        threshold = -1;
      } else {
        threshold = context.config.veryHighBufferDurationMsForBandwidthBoost;
      }

      double bandwidthMultiplier = 1.0;
      // Requiring threshold > 0 also rules out dividing by zero; e.g. a 10000 ms threshold with
      // 13000 ms buffered gives 1.3x, while 20000 ms would give 2.0 and is capped at 1.5.
      if (bufferedDurationMs >= threshold && threshold > 0) {
        // Boost grows with the buffer beyond the threshold, capped at 1.5x.
        double boost = Math.min(1.5, 1.0 + (double) (bufferedDurationMs - threshold) / threshold);
        bandwidthMultiplier = boost;
        controller.recordReason(AbrReason.VERY_HIGH_BUFFER_BANDWIDTH_BOOST);
        bandwidthEstimate = (long) (bandwidthEstimate * boost);
      }

      // The possibly boosted estimate is compared with the current format's bitrate.
      if (bandwidthEstimate < getBitrateForFormat(current, formatInfoMap)) {
        controller.recordReason(AbrReason.LOW_BANDWIDTH);
        // Holds the buffered duration in milliseconds as a double; at or above the live or VOD
        // maximum duration for a quality decrease, e.g. 30000 ms against 20000 ms, the current
        // format is kept.
        double discountOnVeryHighBuffer = input.bufferedUs / 1000.0;
        long quationDurationMs =
            context.isLive
                ? context.config.liveMaxDurationForQualityDecreaseMs
                : context.config.maxDurationForQualityDecreaseMs;
        if (discountOnVeryHighBuffer >= (double) quationDurationMs) {
          controller.recordReason(AbrReason.FORCE_CURRENT_WITH_VERY_HIGH_BUFFER);
        } else {
          controller.recordReason(AbrReason.TRY_LOWER_QUALITY);
          // The boost multiplier is passed on, so the selection sees the same scaled bandwidth as
          // the comparison above.
          nextFormat = FormatSelector.selectFormat(
              deliveryCandidates,
              statsMap,
              minIndex,
              formatInfoMap,
              context,
              bufferLevel,
              maxIndex,
              false,
              bandwidthMultiplier);
        }
        decisionData = "HIGH";
        decisionDataWithQuality = "LOW";
      } else {
        controller.recordReason(AbrReason.TRY_HIGHER_QUALITY);
        nextFormat = FormatSelector.selectFormat(
            deliveryCandidates,
            statsMap,
            minIndex,
            formatInfoMap,
            context,
            bufferLevel,
            maxIndex,
            false,
            bandwidthMultiplier);
        decisionData = "HIGH";
        decisionDataWithQuality = "HIGH";
      }
    }

    // Guards against returning a null format from any branch.
    Preconditions3.checkNotNull(nextFormat);
    return new AbrDecision(nextFormat, decisionData, decisionDataWithQuality);
  }

  @Override
  public final boolean isAbrEnabled() {
    return false;
  }
}
