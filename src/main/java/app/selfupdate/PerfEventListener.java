/*
 * Base listener whose stage callbacks emit Systrace async stage-begin events, but only when the
 * object is a PerfLoggerImpl and tracing is enabled. onStageEvent hands the marker either to
 * PerfLoggerImpl.onMarkerEnd or to a PerfStageDispatcher's log sink. The other marker callbacks
 * are empty hooks for subclasses, and isSampled returns false. Behavior is chosen by instanceof
 * checks on this, so a subclass of any other type gets no tracing from the inherited methods.
 */
package app.selfupdate;

import com.facebook.quicklog.PerformanceLoggingEvent;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.systrace.Systrace;
import com.facebook.systrace.TraceDirect;

import java.util.concurrent.TimeUnit;

// Overview: Base class for perf event listeners - subclasses override perf event callbacks
public abstract class PerfEventListener implements PerfListener {

  public final void onMarkerEvent(int eventType, int callType, PerfMarker marker) {
    boolean dispatch = this instanceof PerfLoggerImpl;
  }

  public void onMarkerStart(PerfMarker marker) {
  }

  public void onMarkerStop(PerfMarker marker) {
  }

  public void onMarkerEnd(PerfMarker marker) {
  }

  public void onMarkerCancel(PerfMarker marker) {
  }

  /**
   * By default every marker is reported as not sampled.
   */
  public boolean isSampled(int markerId, int sampleRate) {
    return false;
  }

  public void onStageStart(PerfMarker marker) {
    if (this instanceof PerfLoggerImpl) {
      // Two trace tags gate the event, tag 4 here and a second tag just before emitting, and both
      // must be enabled.
      if (Systrace.isTracing(4L)) {

        // The nanosecond timestamp is cut to milliseconds and later converted back, which drops
        // sub-millisecond precision: 1,234,567 ns becomes 1 ms and then 1,000,000 ns.
        long timestampMs =
            TimeUnit.NANOSECONDS.toMillis(marker.timestampNanos);

        int markerId = marker.markerId;
        int callType = marker.instanceId;

        String annotationType = marker.getAnnotationKey();
        String annotationValue = marker.getAnnotationValue();

        String stageName = StageNameResolver.getStageName(markerId);
        // The stage id is derived from the marker id together with the instance id.
        int stageId = PerfStageCodes.getCode(markerId, callType);

        long timestampNs =
            TimeUnit.MILLISECONDS.toNanos(timestampMs);

        // The annotation key and value become the trace data passed with this stage-begin event.
        String traceData = StringUtils2.concat(
            "<ANNOTATION>=", annotationType, "->", annotationValue);

        long traceTag = 274877906944L;

        if (Systrace.isTracing(traceTag)) {
          TraceDirect.asyncTraceStageBegin(stageName, stageId, NanosConverter.convert(
              timestampNs), traceData);
        }
      }
    }
  }

  /**
   * Emits up to two stage-begin events for one point. The first carries the point name; the
   * second, only when perfData is present, carries perfData's string form.
   */
  public void onStagePoint(
      PerfMarker marker,
      String pointName,
      PerfData perfData,
      long timestampMs,
      boolean isOngoing,
      int durationNs) {

    if (this instanceof PerfLoggerImpl &&
        Systrace.isTracing(4L) != false) {

      int markerId = marker.markerId;
      int callType = marker.instanceId;

      String stageNamePoint = StageNameResolver.getStageName(markerId);
      int stageIdPoint = PerfStageCodes.getCode(markerId, callType);
      // The input is already in milliseconds, so it is converted to nanoseconds once, with no
      // round trip as in onStageStart.
      long timestampNsStagePoint =
          TimeUnit.MILLISECONDS.toNanos(timestampMs);

      if (Systrace.isTracing(4L)) {
        TraceDirect.asyncTraceStageBegin(stageNamePoint, stageIdPoint,
            NanosConverter.convert(timestampNsStagePoint), pointName);
      }

      if (perfData != null) {
        String stageName2 = StageNameResolver.getStageName(markerId);
        int stageId2 = PerfStageCodes.getCode(markerId, callType);
        long timestampNs2 =
            TimeUnit.MILLISECONDS.toNanos(timestampMs);
        String traceData2 = StringUtils2.concat("<PDATA>=", perfData.toString());

        // The perfData event is gated by this second tag, so it can be skipped while the
        // point-name event is still emitted.
        long traceTag2 = 274877906944L;

        if (Systrace.isTracing(traceTag2)) {
          TraceDirect.asyncTraceStageBegin(stageName2, stageId2, NanosConverter.convert(
              timestampNs2), traceData2);
        }
      }
    }
  }

  public void onSampleRate(int markerId, int sampleRate) {
  }

  public final void onPerformanceEvent(PerformanceLoggingEvent perfEvent) {
  }

  public final void onLoggerAttached(QuickPerformanceLogger logger) {
  }

  /**
   * Dispatches on the runtime type. A PerfLoggerImpl ends the marker, a PerfStageDispatcher logs
   * the stage name with the value its stageMap holds for the marker id, and any other subclass
   * returns without doing anything.
   */
  public final void onStageEvent(PerfMarker marker) {
    if (!(this instanceof PerfLoggerImpl)) {
      if (!(this instanceof PerfStageDispatcher)) {
        return;
      }
      PerfStageDispatcher dispatcher =
          (PerfStageDispatcher) this;
      ((PerfLogSink) ServiceLocator.get(
          0,
          41279,
          dispatcher.injector))
          .log(
              PerfStageDispatcher.getStageName(marker),
              dispatcher.stageMap.get(marker.markerId));
      return;
    }
    ((PerfLoggerImpl) this).onMarkerEnd(marker);
  }
}
