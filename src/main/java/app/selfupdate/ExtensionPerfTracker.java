/*
 * Records QuickPerformanceLogger markers and Systrace calls around extension-host plugin lookups.
 * startHostMarker starts the host marker 39256068 and returns an ExtensionHostStats; endHostMarker
 * reports that object's counters and ends the marker. startExtensionMarker starts a per-extension
 * marker, which endIsNeededMarker or endResultMarker later finish through endMarker. Each start
 * calls Systrace.A01 and each end calls Systrace.A00 when Systrace.A08 passes for the same tag
 * constant. Sampling rates from the experiment gate decide whether a marker starts at all, and the
 * seen arrays and host set decide which calls are annotated as first.
 */
package app.selfupdate;

import com.facebook.perf.startupstatemachine.StartupStateMachine;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.systrace.Systrace;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public final class ExtensionPerfTracker {
   /**
    * Static slot for a shared instance; nothing in this class assigns it.
    */
   public static volatile ExtensionPerfTracker instance;
   public ScopeState scope;
   /**
    * Per-extension and per-host sampling rates; the constructor grows its rates array to at least
    * 132 entries.
    */
   private final SamplingRates samplingRates;
   /**
    * Gate flag: endMarker annotates and ends a per-extension marker only while this is true.
    */
   public final boolean markerEndEnabled;
   public final boolean secondaryEnabled;
   /**
    * Inverse of a gate flag. When true, every call is sampled and the reported sub-sampling rate
    * is 1.
    */
   private final boolean samplingDisabled;
   /**
    * Host names already seen by startHostMarker. The set is synchronized, so add() returns true at
    * most once per name, even with concurrent callers.
    */
   private final Set seenHosts;
   /**
    * Indexed by extension index, with 132 entries to match the rates table. startExtensionMarker
    * sets an entry when this array is passed as its seen argument.
    */
   public final boolean[] isNeededSeen;
   public final boolean[] pluginSeen;

   public ExtensionPerfTracker(Injector injector, ExperimentGate gate) {
      this.scope = new ScopeState(3, injector);
      // The third argument is a gate long narrowed to int; a value outside int range wraps instead
      // of failing.
      this.samplingRates = new SamplingRates(0, new ExperimentGateSource(gate), (int)((ExperimentGateImpl)gate).getLong(570161204431368L));
      this.markerEndEnabled = ((ExperimentGateImpl)gate).getBoolean(2306131695440765727L);
      this.secondaryEnabled = ((ExperimentGateImpl)gate).getBoolean(2306131695440831264L);
      this.samplingDisabled = !((ExperimentGateImpl)gate).getBoolean(2306131695440700190L);
      this.seenHosts = Collections.synchronizedSet(new HashSet());
      SamplingRates sampling = this.samplingRates;
      // Replaces the rates array only when it is shorter than 132, filling the new array with -1;
      // a long enough array is kept as is. The swap happens under samplingRates' monitor.
      synchronized(sampling) {
         if (132 > sampling.rates.length) {
            sampling.rates = new int[132];
            Arrays.fill(sampling.rates, -1);
         }
      }

      this.isNeededSeen = new boolean[132];
      this.pluginSeen = new boolean[132];
   }

   /**
    * Adds the annotations that host and extension markers share: registry, host, sampling rate,
    * warm start, preload status, first_call and the current thread name. Both callers run it only
    * after isMarkerOn returns true, so inactive markers get no annotations.
    */
   private void annotateCommon(int markerId, int instanceKey, String registry, String hostName, int samplingRate, boolean firstCall) {
      ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(markerId, instanceKey, "target_registry", registry);
      ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(markerId, instanceKey, "extension_host_name", hostName);
      ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(markerId, instanceKey, "extension_sub_sampling_rate", samplingRate);
      ScopeState currentScope = this.scope;
      QuickPerformanceLogger logger = (QuickPerformanceLogger) ServiceLocator.get(1, 41705, currentScope);
      StartupStateMachine machine = (StartupStateMachine) ServiceLocator.get(0, 8512, currentScope);
      boolean warmStart;
      synchronized(machine) {
         warmStart = machine.A03 == 3;
      }

      logger.markerAnnotate(markerId, instanceKey, "is_warm_start", warmStart);
      ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(markerId, instanceKey, "preloadStartupClasses", ((PreloadController) ServiceLocator.get(2, 41091, this.scope)).getStatus());
      ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(markerId, instanceKey, "first_call", firstCall);
      ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(markerId, instanceKey, "thread", Thread.currentThread().getName());
   }

   /**
    * Shared end path for per-extension markers. It annotates the result flag and duration, then
    * ends the marker with action 2 on success or 3 on failure. This happens only when the gate
    * flag is on and the marker is active; otherwise the marker is not ended here. The Systrace.A00
    * call below runs in both cases, mirroring the A01 call in startExtensionMarker.
    */
   private void endMarker(int markerId, int instanceKey, String annotationKey, boolean value, boolean success, long durationNs) {
      boolean shouldEnd;
      if (this.markerEndEnabled && ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).isMarkerOn(markerId, instanceKey)) {
         shouldEnd = true;
      } else {
         shouldEnd = false;
      }

      if (shouldEnd) {
         ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(markerId, instanceKey, annotationKey, value);
         ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(markerId, instanceKey, "duration_ns", durationNs);
         QuickPerformanceLogger logger = (QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope);
         short action;
         if (success) {
            action = 2;
         } else {
            action = 3;
         }

         logger.markerEnd(markerId, instanceKey, action);
      }

      if (Systrace.A08(70368744177664L)) {
         Systrace.A00(70368744177664L);
      }

   }

   /**
    * Returns true if the trace call ran or the marker turned out active. markerId 39256065 labels
    * the trace '.isNeeded()'; any other id gets '.onGetPlugin()'.
    */
   public static boolean startExtensionMarker(ExtensionPerfTracker tracker, int markerId, int instanceKey, String registry, String hostName, int extensionIndex, boolean[] seen) {
      boolean started;
      if (Systrace.A08(70368744177664L)) {
         Systrace.A01(70368744177664L, StringUtils2.concat(ExtensionNames.nameOf(extensionIndex), markerId == 39256065 ? ".isNeeded()" : ".onGetPlugin()"));
         started = true;
      } else {
         started = false;
      }

      boolean sampled = true;
      if (!tracker.samplingDisabled) {
         SamplingRates sampling = tracker.samplingRates;
         int rate = sampling.rateFor(extensionIndex, hostName);
         // A rate of 1 or less always samples. A rate of 10 samples only when nextInt(10) returns
         // 0, about one call in ten.
         sampled = rate <= 1 || sampling.random.nextInt(rate) == 0;
      }

      if (sampled) {
         ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, tracker.scope)).markerStart(markerId, instanceKey);
         if (((QuickPerformanceLogger) ServiceLocator.get(1, 41705, tracker.scope)).isMarkerOn(markerId, instanceKey)) {
            // The rate is queried again for the annotation. first_call is true only if this index
            // was not yet marked; a null array or an index outside it gives false.
            tracker.annotateCommon(markerId, instanceKey, registry, hostName, tracker.samplingDisabled ? 1 : tracker.samplingRates.rateFor(extensionIndex, hostName),
                  seen != null && extensionIndex >= 0 && extensionIndex < seen.length ? !seen[extensionIndex] : false);
            String extensionName = ExtensionNames.nameOf(extensionIndex);
            ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, tracker.scope)).markerAnnotate(markerId, instanceKey, "extension_name", extensionName);
            started = true;
         }
      }

      // The index is marked after the annotation, so the check above sees the earlier state. It is
      // marked even when the call is sampled out, so if a first call loses sampling, later calls
      // report first_call false.
      if (seen != null && extensionIndex >= 0 && extensionIndex < seen.length) {
         seen[extensionIndex] = true;
      }

      return started;
   }

   /**
    * Returns null when the call is sampled out or the marker is inactive. endHostMarker accepts
    * that null and still makes its Systrace.A00 call, matching the A01 call made here before
    * sampling.
    */
   public final ExtensionHostStats startHostMarker(String registry, String hostName, int instanceKey) {
      if (Systrace.A08(70368744177664L)) {
         Systrace.A01(70368744177664L, StringUtils2.concat(hostName, ".getPlugins()"));
      }

      boolean firstCall = false;
      if (hostName != null) {
         // Computed before sampling, so a host's first call uses up its first flag even if it is
         // then dropped. A null host never counts as first.
         firstCall = this.seenHosts.add(hostName);
      }

      if (!this.samplingDisabled) {
         SamplingRates sampling = this.samplingRates;
         int rate = sampling.hostRate(hostName);
         // Same rule as for extensions: a rate of 4 keeps the call only when nextInt(4) is 0.
         if (rate > 1 && sampling.random.nextInt(rate) != 0) {
            return null;
         }
      }

      ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerStart(39256068, instanceKey);
      if (((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).isMarkerOn(39256068, instanceKey)) {
         int samplingRate;
         if (this.samplingDisabled) {
            samplingRate = 1;
         } else {
            samplingRate = this.samplingRates.hostRate(hostName);
         }

         this.annotateCommon(39256068, instanceKey, registry, hostName, samplingRate, firstCall);
         ExtensionHostStats stats = new ExtensionHostStats();
         // Stamped after the annotations, so duration_ns excludes the time spent annotating.
         stats.startNanos = System.nanoTime();
         return stats;
      }

      return null;
   }

   /**
    * Stamps endNanos first. It reports the counters and the duration only when stats is non-null,
    * and it ends the marker with action 2 whatever returnedEmpty is.
    */
   public final void endHostMarker(int instanceKey, boolean returnedEmpty, ExtensionHostStats stats) {
      if (stats != null) {
         stats.endNanos = System.nanoTime();
      }

      if (((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).isMarkerOn(39256068, instanceKey)) {
         ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(39256068, instanceKey, "extension_host_is_return_empty", returnedEmpty);
         if (stats != null) {
            ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(39256068, instanceKey, "extension_host_count_is_needed", stats.isNeededCount);
            ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(39256068, instanceKey, "extension_host_count_on_get_extension", stats.onGetExtensionCount);
            ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(39256068, instanceKey, "extension_host_count_not_null_extension", stats.notNullExtensionCount);
            ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(39256068, instanceKey, "extension_host_was_exception_thrown", stats.exceptionThrown);
            ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerAnnotate(39256068, instanceKey, "duration_ns", stats.endNanos - stats.startNanos);
         }

         ((QuickPerformanceLogger) ServiceLocator.get(1, 41705, this.scope)).markerEnd(39256068, instanceKey, (short)2);
      }

      if (Systrace.A08(70368744177664L)) {
         Systrace.A00(70368744177664L);
      }

   }

   /**
    * A null error counts as success, so the marker ends with action 2; any Throwable gives action
    * 3.
    */
   public final void endIsNeededMarker(int instanceKey, boolean isNeeded, Throwable error, long durationNs) {
      this.endMarker(39256065, instanceKey, "extension_is_needed", isNeeded, error == null, durationNs);
   }

   /**
    * Same success rule as endIsNeededMarker, applied to the result marker 39256067.
    */
   public final void endResultMarker(int instanceKey, boolean resultIsNull, Throwable error, long durationNs) {
      this.endMarker(39256067, instanceKey, "extension_result_is_null", resultIsNull, error == null, durationNs);
   }
}
