/*
 * Builds parameter maps for transcode events and hands them, with a duration and an optional
 * exception, to EventLogger4. Base parameters copied at construction are merged with per-call
 * extras and the segment identity. logSegment adds target and codec details, debug JSON and
 * renderer error statistics, and times the event from a start time stored per segment key.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TranscodeEventLogger {
  public Clock5 clock;
  public long startTime;
  public Map segmentStartTimes;
  private Map baseParams = new HashMap();

  public TranscodeEventLogger(Map commonParams, Clock5 clock) {
    if (commonParams != null) {
      this.baseParams.putAll(commonParams);
    }
    this.clock = clock;
    this.startTime = clock.now();
    this.segmentStartTimes = new HashMap();
  }

  public static void logEvent(
      TranscodeEventLogger logger,
      String message,
      long duration,
      SegmentKey segment,
      Exception exception,
      Map extra) {
    Map params = new HashMap();
    // The merge order sets precedence: extras overwrite base parameters, and segment_type and
    // segment_id overwrite both.
    params.putAll(logger.baseParams);
    if (extra != null) {
      params.putAll(extra);
    }
    if (segment != null) {
      params.put("segment_type", segment.type.toLowerCase());
      params.put("segment_id", Integer.toString(segment.id));
    }
    EventLogger4.log(logger.clock, message, params, exception, duration);
  }

  public static void logSegment(
      TranscodeEventLogger logger,
      String message,
      String segmentType,
      int segmentId,
      TranscodeTarget target,
      JSONObject debugInfo) {
    SegmentKey segment = new SegmentKey(segmentType, segmentId);
    // Start times are looked up by type and id equality. With no entry, elapsed stays 0 and the
    // duration passed below is the raw clock reading; with start 1000 and now 1600, the duration
    // is 600.
    Long startTime = (Long) logger.segmentStartTimes.get(segment);
    long elapsed = 0;
    if (startTime != null) {
      elapsed = startTime.longValue();
    }
    Map params = new HashMap();
    Map targetParams = new HashMap();
    if (target != null) {
      // Numeric target fields are logged as decimal strings.
      targetParams.put("target_bit_rate", Long.toString(target.bitRate));
      targetParams.put("target_height", Long.toString(target.height));
      targetParams.put("target_width", Long.toString(target.width));
      targetParams.put("target_frame_rate", Long.toString(target.frameRate));
      targetParams.put("transcode_file_size", Long.toString(target.fileSize));
      targetParams.put("is_last_segment", Boolean.toString(target.isLastSegment));
      targetParams.put("segment_duration", Long.toString(target.segmentDuration));
      if (target.codec != null) {
        targetParams.put("target_codec_profile", target.codec.codecProfile);
        targetParams.put("encoder_name", target.codec.encoderName);
        targetParams.put("decoder_name", target.codec.decoderName);
      }
    }
    params.putAll(targetParams);
    if (debugInfo != null) {
      params.put("debug", debugInfo.toString());
    }
    // Without a target, no codec is passed, so no renderer statistics are added.
    addGlStatistics(target != null ? target.codec : null, params);
    logEvent(logger, message, logger.clock.now() - elapsed, segment, null, params);
  }

  public static void addGlStatistics(CodecInfo codec, Map params) {
    String statistics;
    // No key is added when the codec or its counter is missing, or when the counter's map is
    // empty.
    if (codec == null || codec.errorCounter == null) {
      statistics = null;
    } else if (codec.errorCounter.errors.isEmpty()) {
      statistics = null;
    } else {
      JSONArray statsArray = new JSONArray();
      // Each ErrorStat becomes an object with renderer and error_count, plus error_code and
      // error_info only when they are set; an object whose put fails is left out of the array.
      Iterator it = codec.errorCounter.errors.values().iterator();
      while (it.hasNext()) {
        ErrorStat stat = (ErrorStat) it.next();
        JSONObject json = new JSONObject();
        try {
          json.put("renderer", stat.renderer);
          json.put("error_count", stat.count);
          if (stat.errorCode != null) {
            json.put("error_code", stat.errorCode);
          }
          if (stat.errorInfo != null) {
            json.put("error_info", stat.errorInfo);
          }
        } catch (JSONException e) {
          json = null;
        }
        if (json != null) {
          statsArray.put(json);
        }
      }
      // The statistics travel as a single JSON array string under glrenderer_statistics.
      statistics = statsArray.toString();
    }
    if (statistics != null) {
      params.put("glrenderer_statistics", statistics);
    }
  }
}
