/*
 * Queues class-preload callbacks on an executor. Each callback class runs at most once per
 * scheduler, and only while the scheduler is enabled and class tracing is not active. The classes
 * already seen are kept in a set that is guarded by its own lock.
 */
package app.selfupdate;

import com.facebook.common.classmarkers.ClassMarkerLoader;
import com.facebook.common.dextricks.classid.ClassId;
import com.facebook.common.dextricks.classtracing.logger.ClassTracingLogger;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;

/**
 * Runs each kind of {@link ClassPreloadCallback} at most once on the given executor.
 */
public final class ClassPreloadScheduler {

  public final boolean enabled;
  public final ExecutorService executor;
  public final HashSet loadedClasses = new HashSet<>();

  public ClassPreloadScheduler(boolean enabled, ExecutorService executor) {
    this.enabled = enabled;
    this.executor = executor;
  }

  public final void schedulePreload(final ClassPreloadCallback callback) {
    boolean tracingActive;
    boolean sEnabled = ClassTracingLogger.sEnabled;
    boolean init;
    // Tracing counts as active only when ClassTracingLogger.sEnabled and ClassId.sInitialized are
    // both true.
    if (sEnabled) {
      init = ClassId.sInitialized;
      tracingActive = true;
      if (!init) {
        tracingActive = false;
      }
    } else {
      tracingActive = false;
    }

    // Returns when tracing is active, when enabled is false, or when callback is null.
    if (!(tracingActive ? false : enabled) || callback == null) {
      return;
    }

    boolean alreadyScheduled;
    synchronized (this.loadedClasses) {
      // Duplicates are detected by the callback's class, so a second instance of the same class is
      // ignored even if its state differs.
      if (!this.loadedClasses.add(callback.getClass())) {
        alreadyScheduled = true;
      } else {
        alreadyScheduled = false;
      }
    }

    // The marker is loaded on every call that passes the guard, duplicates included, before any
    // task is queued.
    ClassMarkerLoader.loadIsClassPreloadRunMarker();

    if (!alreadyScheduled) {
      Runnable runnable = new PreloadTask(callback, null);
      executor.execute(runnable);
    }
  }
}
