/*
 * Coordinates media and post upload operations for the whole process, tracking each one by its
 * waterfallId across several collections: in-flight service operations with their futures,
 * optimistic uploads, operations to restart, operations parked until Wi‑Fi or until uploads are
 * unpaused, started operations, and a list of failed operations kept for retry. enqueue is the
 * central path: it checks the pause, Wi‑Fi and process state, updates retry counters, logs, starts
 * a service operation that carries the UploadOperation in a Bundle, records a PendingUpload and
 * attaches an UploadCallback on the callback executor. handleUploadFailureInternal sends a failed
 * operation to a restart, the failed list or a scheduled retry alarm. cancelUpload,
 * dismissFailedUpload and finishOperation take an operation out of the collections and schedule
 * cleanup of its persisted files, and the crash monitor's watchers are kept in step with the
 * queued and failed collections.
 */
package com.facebook.photos.upload.manager;

import X.AbrState;
import app.selfupdate.AnalyticsConstants;
import X.ArgumentChecks;
import app.selfupdate.BatchPinRenderer;
import app.selfupdate.BatteryChargeState;
import app.selfupdate.BroadcastManagerProvider;
import app.selfupdate.ClassInitLogger;
import X.CleanupAllFilesTask;
import X.CleanupPersistedFilesTask;
import app.selfupdate.Clock;
import X.ClockProvider;
import X.ComposerActivityBroadcaster;
import X.ComposerMediaUtil;
import X.ComposerTypeResolver;
import X.ConnectivityReceiverManager;
import X.ConnectivityUtil;
import app.selfupdate.ConstantStrings;
import X.ConstantsHolder;
import app.selfupdate.DebugLog;
import X.ErrorCategory;
import app.selfupdate.ErrorReporter2;
import app.selfupdate.EventBus;
import X.EventSubscriber;
import app.selfupdate.ExecutorProvider;
import app.selfupdate.FutureCallbacks;
import app.selfupdate.Injector;
import app.selfupdate.InjectorLike;
import app.selfupdate.IntentBuilder;
import X.MediaListUtil;
import app.selfupdate.NetworkConnectedRetryRunnable;
import app.selfupdate.NotificationBuilder;
import X.OperationFuture;
import app.selfupdate.OptimisticVideoUploadHelper;
import X.PartialUploadException;
import app.selfupdate.PendingUpload;
import app.selfupdate.ProcessInfo;
import app.selfupdate.PublishMethod;
import X.PublishSessionStartBuilder;
import X.PublishTarget;
import X.ResumeRunnable;
import app.selfupdate.ScopeContextPool;
import app.selfupdate.ScopeState;
import app.selfupdate.ServiceLocator;
import app.selfupdate.ServiceOperation;
import app.selfupdate.StoryLogger;
import app.selfupdate.StringUtils;
import app.selfupdate.StringUtils2;
import X.TranscodeController;
import X.UploadAlarmScheduler;
import X.UploadCallback;
import app.selfupdate.UploadEvent;
import app.selfupdate.UploadLogger;
import app.selfupdate.UploadLoggerFactory;
import X.UploadNotificationBuilder;
import app.selfupdate.UploadNotificationManager;
import app.selfupdate.UploadNotificationMessageRunnable;
import X.UploadOperationType;
import app.selfupdate.UploadProgressHolder;
import X.UploadQueueWatcher;
import app.selfupdate.UploadRequestType;
import app.selfupdate.UploadRetryPolicy;
import app.selfupdate.UploadRetryState;
import app.selfupdate.UploadSessionManager;
import app.selfupdate.UuidGenerator;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.facebook.auth.viewercontext.ViewerContext;
import com.facebook.common.network.FbNetworkManager;
import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.composer.media.ComposerMedia;
import com.facebook.composer.publish.api.model.EditPostParams;
import com.facebook.composer.publish.api.model.PostParamsWrapper;
import com.facebook.composer.publish.api.model.PublishPostParams;
import com.facebook.composer.publish.common.PublishSessionStartData;
import com.facebook.fbservice.ops.BlueServiceOperationFactory;
import com.facebook.fbservice.service.ServiceException;
import com.facebook.inject.APAProviderShapeNoArgs;
import com.facebook.ipc.composer.model.ComposerPageRecommendationModel;
import com.facebook.ipc.media.MediaItem;
import com.facebook.photos.base.media.VideoItem;
import com.facebook.photos.upload.event.MediaUploadEnqueuedEvent;
import com.facebook.photos.upload.operation.UploadInterruptionCause;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadRecords;
import com.facebook.photos.upload.receiver.ConnectivityChangeReceiver;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Singleton;

import org.json.JSONArray;

/**
 * One instance per process, reached through getInstance. Several of the collections below are a
 * plain HashMap or LinkedList, so many entry points first call assertOnThread on the located
 * BatchPinRenderer before they touch them. A few fields are guarded by locking on this instance
 * instead.
 */
@Singleton
public final class UploadManager {

  /**
   * Written once under the class lock in getInstance. It is volatile so that a thread reading it
   * outside the lock sees a fully built manager.
   */
  private static volatile UploadManager sInstance;
  /**
   * Evaluated once, when the class is initialised. Level 3 is Android's Log.DEBUG, so this is true
   * only when debug logging is enabled for the "MediaUpload" tag.
   */
  public static final boolean DEBUG_LOGGING = Log.isLoggable("MediaUpload", 3);
  /**
   * Read and written only inside synchronized(this) blocks and the synchronized setPaused. While
   * it is true, enqueue parks operations in operationsWaitingForResume instead of starting them.
   */
  public boolean paused;
  /**
   * Passed to every ServiceLocator lookup in this class, so all collaborators are resolved within
   * the same scope.
   */
  public ScopeState scopeState;
  public final UploadSessionManager uploadSessionManager;
  private final UploadRetryPolicy retryPolicy;
  private final EventSubscriber eventSubscriber;
  public final Clock clock;
  private final ExecutorService backgroundExecutor;
  private final FbNetworkManager networkManager;
  private final Executor callbackExecutor;
  /**
   * Keyed by waterfallId; an entry exists while a service operation is in flight. It holds both
   * optimistic and real uploads. The map is synchronized because logQueueStateChange copies it
   * under its own lock, and containsKey on it is the "already running" test used by restartUpload,
   * isUploadPending and isUserRetryAllowed.
   */
  public final Map<String, PendingUpload> queuedOperations;
  /**
   * Holds only optimistic uploads. Each entry is the same PendingUpload object that enqueue stores
   * in queuedOperations, so cancelling its future cancels the queued one too.
   */
  public final Map<String, PendingUpload> queuedOptimisticUploadOperations;
  /**
   * Filled by restartUpload when the operation is still running. Once that operation fails with a
   * cancellation, handleUploadFailureInternal finds the entry here and enqueues it again as a
   * UserRestart.
   */
  public final Map<String, UploadOperation> operationsToRestart;
  /**
   * Operations that need Wi‑Fi while it is down. onConnectivityChanged drains this map when Wi‑Fi
   * returns, and handleUploadFailureInternal returns early for any operation found here.
   */
  public final Map<String, UploadOperation> operationsWaitingForWifi;
  /**
   * A synchronized map. In this class it is only read: it is copied for state-change logging and
   * listed in the enqueue diagnostics.
   */
  public final Map<String, UploadOperation> fetchingVideoStoryOperations;
  /**
   * Operations held while uploads are paused. setPaused(false) drains it by enqueuing each
   * operation with the Resume request type.
   */
  public final Map<String, UploadOperation> operationsWaitingForResume;
  /**
   * Failed but retryable operations, kept in insertion order (oldest first) and searched linearly
   * by waterfallId. When it goes from empty to non-empty, the connectivity receiver is registered;
   * when it becomes empty again, the receiver is unregistered.
   */
  public final LinkedList<UploadOperation> waitingOperations;
  /**
   * Every access in this class happens under synchronized(this). An entry is removed by
   * finishOperation or endUploadInternal, and handleUploadFailureInternal reads it to tell whether
   * a non-optimistic run is active for the same id.
   */
  public final Map<String, UploadOperation> startedOperations;

  /**
   * Resolves every collaborator from the application injector, lazily creates the shared
   * UploadRetryPolicy, subscribes a retry runnable for network events, and hands this manager to
   * the alarm scheduler. The collections start empty and the manager starts unpaused.
   */
  private UploadManager(InjectorLike injector) {
    this.scopeState = new ScopeState(12, injector);
    this.uploadSessionManager = UploadSessionManager.getInstance(injector);
    // This is the same double-checked creation used by getInstance. When ScopeContextPool.obtain
    // returns null, no policy is built here, and retryPolicy takes whatever static instance
    // exists.
    if (UploadRetryPolicy.instance == null) {
      synchronized (UploadRetryPolicy.class) {
        ScopeContextPool contextPool = ScopeContextPool.obtain(UploadRetryPolicy.instance, injector);
        if (contextPool != null) {
          try {
            InjectorLike applicationInjector = injector.getApplicationInjector();
            UploadRetryPolicy.instance = new UploadRetryPolicy(applicationInjector);
          } finally {
            // The release runs in finally, so the pool context is returned even if the policy
            // constructor throws.
            contextPool.release();
          }
        }
      }
    }
    this.retryPolicy = UploadRetryPolicy.instance;
    this.eventSubscriber = EventSubscriber.getInstance(injector);
    this.clock = ClockProvider.getClock(injector);
    this.backgroundExecutor = ExecutorProvider.getExecutorService(injector);
    this.networkManager = FbNetworkManager.getInstance(injector);
    this.callbackExecutor = ExecutorProvider.getCallbackExecutor(injector);
    // Only queuedOperations and fetchingVideoStoryOperations are wrapped as synchronized maps. The
    // other collections depend on the caller's thread, or on locking this instance, for safe
    // access.
    this.queuedOperations = Collections.synchronizedMap(new HashMap<>());
    this.queuedOptimisticUploadOperations = new HashMap<>();
    this.operationsToRestart = new HashMap<>();
    this.operationsWaitingForWifi = new HashMap<>();
    this.fetchingVideoStoryOperations = Collections.synchronizedMap(new HashMap<>());
    this.operationsWaitingForResume = new HashMap<>();
    this.waitingOperations = new LinkedList<>();
    this.startedOperations = new HashMap<>();
    // Registers a NetworkConnectedRetryRunnable that holds this manager, under the TYPE_DEFAULT
    // key, so that network events can drive retries back into it.
    this.eventSubscriber.subscribe(AbrState.TYPE_DEFAULT, new NetworkConnectedRetryRunnable(this));
    // The scheduler keeps a back-reference to this manager, set under the scheduler's own lock.
    // scheduleRetryAt in handleUploadFailureInternal later goes through the same scheduler.
    UploadAlarmScheduler alarmScheduler = (UploadAlarmScheduler) ServiceLocator.get(3, 9306, this.scopeState);
    synchronized (alarmScheduler) {
      alarmScheduler.uploadManager = this;
    }
    ClassInitLogger.log(UploadManager.class);
  }

  /**
   * Casts the Injector to InjectorLike and delegates to getInstance, so both entry points share
   * one instance.
   */
  public static UploadManager A00(Injector injector) {
    return getInstance((InjectorLike) injector);
  }

  /**
   * Double-checked locking on the class. The instance is built from the application injector
   * rather than the caller's injector. If obtain returns null, the current value of sInstance is
   * returned, which may still be null.
   */
  public static final UploadManager getInstance(InjectorLike injector) {
    if (sInstance == null) {
      synchronized (UploadManager.class) {
        ScopeContextPool contextPool = ScopeContextPool.obtain(sInstance, injector);
        if (contextPool != null) {
          try {
            InjectorLike applicationInjector = injector.getApplicationInjector();
            sInstance = new UploadManager(applicationInjector);
          } finally {
            contextPool.release();
          }
        }
      }
    }
    return sInstance;
  }

  /**
   * Returns the first failed operation whose waterfallId equals the argument, using a null-safe
   * comparison, or null when none matches. The cost is linear in the size of waitingOperations.
   */
  private UploadOperation findWaitingOperation(String waterfallId) {
    for (UploadOperation uploadOperation : this.waitingOperations) {
      if (Objects.equal(uploadOperation.waterfallId, waterfallId)) {
        return uploadOperation;
      }
    }
    return null;
  }

  /**
   * Maps the six listed operation types to TYPE_MEDIA and every other value to TYPE_DEFAULT. A
   * null type also yields TYPE_DEFAULT, because it differs from each constant; for example,
   * PROFILE_PIC is not in the list and so gets TYPE_DEFAULT.
   */
  public static final Integer getUploadCategory(UploadOperationType uploadOperationType) {
    if (uploadOperationType != UploadOperationType.PHOTO_UPLOAD && uploadOperationType != UploadOperationType.VIDEO_UPLOAD && uploadOperationType != UploadOperationType.STATUS_UPLOAD && uploadOperationType != UploadOperationType.LINK_UPLOAD && uploadOperationType != UploadOperationType.ALBUM_UPLOAD
        && uploadOperationType != UploadOperationType.PROFILE_UPLOAD) {
      return AbrState.TYPE_DEFAULT;
    }
    return AbrState.TYPE_MEDIA;
  }

  /**
   * Joins the keys as "{a, b, c}". An empty collection gives "{}". Every element is cast to String
   * as it is iterated.
   */
  private static String formatKeys(Collection collection) {
    StringBuilder sb = new StringBuilder("{");
    int size = collection.size();
    int count = 0;
    for (String key : (Collection<String>) collection) {
      sb.append(key);
      // count reaches size only on the last element, so no separator follows it: with keys
      // ["x","y"], the separator is appended after "x" (count 1) and not after "y" (count 2).
      if (++count != size) {
        sb.append(", ");
      }
    }
    return sb.append("}").toString();
  }

  /**
   * For each failed operation that can still retry and is flagged for auto-retry, asks the policy
   * whether a retry is allowed now. When the policy says no, the flag is cleared and the
   * notification is refreshed. The change is one-way here; only a user-style enqueue (ordinal 1 or
   * 5) sets mayAutoRetry back to true.
   */
  private void updateAutoRetryFlags() {
    long now = this.clock.now();
    for (UploadOperation uploadOperation : this.waitingOperations) {
      if (uploadOperation.canRetry() && uploadOperation.retryState.mayAutoRetry && !this.retryPolicy.shouldRetry(uploadOperation, now)) {
        uploadOperation.retryState.mayAutoRetry = false;
        ((UploadNotificationManager) ServiceLocator.get(0, 40996, this.scopeState)).updateNotification(uploadOperation);
      }
    }
  }

  /**
   * Logs a logout for any operation that carries post parameters, then cancels it. Publish
   * parameters win over edit parameters when both are present. An operation with neither is
   * cancelled without the story log.
   */
  public static void handleLogout(UploadManager uploadManager, UploadOperation uploadOperation) {
    PublishPostParams publishPostParams = uploadOperation.publishPostParams;
    PostParamsWrapper newWrapper;
    if (publishPostParams != null) {
      newWrapper = new PostParamsWrapper(publishPostParams);
    } else {
      EditPostParams editPostParams = uploadOperation.editPostParams;
      if (editPostParams == null) {
        uploadManager.cancelUpload(uploadOperation, "logout");
        return;
      }
      newWrapper = new PostParamsWrapper(editPostParams);
    }
    StoryLogger storyLogger = (StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState);
    String id = newWrapper.getId();
    PublishTarget target = newWrapper.getTarget();
    UploadRetryState uploadRetryState = uploadOperation.retryState;
    // The retry count logged is the sum of past and current auto-retries: with totalAutoRetryCount
    // 3 and autoRetryCount 2, it logs 5.
    storyLogger.logLogout(id, target, null, uploadRetryState.totalAutoRetryCount + uploadRetryState.autoRetryCount, "logout");
    uploadManager.cancelUpload(uploadOperation, "logout");
  }

  /**
   * When no operation is queued or waiting, every persisted file is removed. Otherwise only this
   * operation's files are cleaned, so other pending uploads keep their data. The work runs on the
   * background executor, not on the caller's thread.
   */
  public static void cleanupPersistedFiles(UploadManager uploadManager, UploadOperation uploadOperation) {
    if (uploadManager.queuedOperations.isEmpty() && uploadManager.waitingOperations.isEmpty()) {
      uploadManager.backgroundExecutor.execute(new CleanupAllFilesTask(uploadManager, "UploadManager", "CleanupAllPersistedFiles"));
      return;
    }
    String waterfallId = uploadOperation.waterfallId;
    uploadManager.backgroundExecutor.execute(new CleanupPersistedFilesTask(uploadManager, "UploadManager", "CleanupPersistedFiles", waterfallId, uploadOperation));
  }

  /**
   * Does something only when shouldWaitForWifi is true. The operation is put in the Wi‑Fi map
   * before its running upload is cancelled, so when the cancellation reaches
   * handleUploadFailureInternal, that method finds it there and returns early instead of treating
   * it as a failure.
   */
  public static void deferUntilNetwork(UploadManager uploadManager, UploadOperation uploadOperation) {
    if (uploadManager.shouldWaitForWifi(uploadOperation)) {
      String waterfallId = uploadOperation.waterfallId;
      uploadManager.operationsWaitingForWifi.put(waterfallId, uploadOperation);
      if (uploadManager.queuedOperations.containsKey(waterfallId)) {
        uploadManager.cancelLocalUpload(uploadOperation.waterfallId);
        uploadManager.queuedOperations.remove(waterfallId);
      }
    }
  }

  /**
   * Optimistic operations only; checkArgument throws otherwise. The queued and started entries are
   * removed only when the stored entry is itself optimistic, so a real upload that replaced the
   * optimistic one under the same waterfallId stays tracked.
   */
  public static void endUploadInternal(UploadManager uploadManager, UploadOperation uploadOperation) {
    ((BatchPinRenderer) ServiceLocator.get(6, 24946, uploadManager.scopeState)).assertOnThread();
    Preconditions.checkArgument(uploadOperation.isOptimistic);
    String waterfallId = uploadOperation.waterfallId;
    PendingUpload pendingUpload = uploadManager.queuedOperations.get(waterfallId);
    if (pendingUpload != null && pendingUpload.operation.isOptimistic) {
      uploadManager.queuedOperations.remove(waterfallId);
    }
    // Removed unconditionally, since this map holds only optimistic entries.
    uploadManager.queuedOptimisticUploadOperations.remove(waterfallId);
    synchronized (uploadManager) {
      UploadOperation startedOperation = uploadManager.startedOperations.get(waterfallId);
      if (startedOperation != null && startedOperation.isOptimistic) {
        uploadManager.startedOperations.remove(waterfallId);
      }
    }
  }

  /**
   * Under the crash monitor's lock, replaces the stored operation file with the current state, but
   * only when a stored operation with the same waterfallId already exists. If there is no file or
   * no matching id, nothing is written. In every case the operation is then dropped from both
   * crash watchers.
   */
  public static void updatePersistedOperation(UploadManager uploadManager, UploadOperation uploadOperation) {
    UploadCrashMonitor uploadCrashMonitor = (UploadCrashMonitor) ServiceLocator.get(1, 40992, uploadManager.scopeState);
    synchronized (uploadCrashMonitor) {
      File file = UploadCrashMonitor.getOperationFile(uploadCrashMonitor, uploadOperation.waterfallId, "_upload_operation");
      UploadOperation storedOperation = UploadOperation.readFromFile(file);
      if (storedOperation != null) {
        String storedId = storedOperation.waterfallId;
        if (storedId != null && storedId.equals(uploadOperation.waterfallId)) {
          // The old file is deleted before writeToFile, so the new data is not written over stale
          // content.
          file.delete();
          uploadOperation.writeToFile(file);
        }
      }
      UploadCrashMonitor.removeFromWatcher(uploadOperation, uploadCrashMonitor.waitingOperationsWatcher);
      UploadCrashMonitor.removeFromWatcher(uploadOperation, uploadCrashMonitor.queuedOperationsWatcher);
    }
  }

  /**
   * Real (non-optimistic) operations only. Removes the waterfallId from every keyed collection,
   * but not from waitingOperations, which callers handle themselves. It then updates the crash
   * watcher, clears startedOperations under the lock, and ends any optimistic upload tied to the
   * operation.
   */
  public static void finishOperation(UploadManager uploadManager, UploadOperation uploadOperation) {
    ((BatchPinRenderer) ServiceLocator.get(6, 24946, uploadManager.scopeState)).assertOnThread();
    Preconditions.checkArgument(!uploadOperation.isOptimistic);
    OptimisticVideoUploadHelper optimisticVideoUploadHelper = (OptimisticVideoUploadHelper) ServiceLocator.get(8, 17379, uploadManager.scopeState);
    if (!uploadOperation.isOptimistic) {
      OptimisticVideoUploadHelper.clearOptimisticUpload(optimisticVideoUploadHelper, uploadOperation);
    }
    String waterfallId = uploadOperation.waterfallId;
    uploadManager.queuedOperations.remove(waterfallId);
    uploadManager.queuedOptimisticUploadOperations.remove(waterfallId);
    uploadManager.operationsToRestart.remove(waterfallId);
    uploadManager.operationsWaitingForWifi.remove(waterfallId);
    uploadManager.operationsWaitingForResume.remove(waterfallId);
    UploadCrashMonitor uploadCrashMonitor = (UploadCrashMonitor) ServiceLocator.get(1, 40992, uploadManager.scopeState);
    // The size is read after the removals, so 0 means this was the last queued operation. In that
    // case the whole watcher is reset through a ResumeRunnable; otherwise only this operation is
    // removed from it.
    int size = uploadManager.queuedOperations.size();
    if (uploadCrashMonitor.enabled) {
      UploadQueueWatcher uploadQueueWatcher = uploadCrashMonitor.queuedOperationsWatcher;
      if (size == 0) {
        ((ExecutorService) ServiceLocator.get(1, 41030, uploadQueueWatcher.scopeState)).execute(new ResumeRunnable(uploadQueueWatcher));
      } else {
        uploadQueueWatcher.removeOperation(uploadOperation);
      }
    }
    synchronized (uploadManager) {
      uploadManager.startedOperations.remove(waterfallId);
    }
  }

  /**
   * Logs a video progress event for the first VideoItem in the operation. Nothing is logged when
   * the operation has no video, or when eventType is not 5, 6 or 7.
   */
  public static void logVideoEvent(UploadManager uploadManager, UploadOperation uploadOperation, Integer eventType) {
    UploadLogger uploadLogger = ((UploadLoggerFactory) ServiceLocator.get(2, 40986, uploadManager.scopeState)).create(uploadOperation);
    Iterator iterator = uploadOperation.mediaItems.iterator();
    MediaItem videoItem;
    while (true) {
      if (!iterator.hasNext()) {
        videoItem = null;
        break;
      }
      MediaItem mediaItem = (MediaItem) iterator.next();
      if (mediaItem instanceof VideoItem) {
        videoItem = (VideoItem) mediaItem;
        break;
      }
    }
    if (videoItem != null) {
      UploadEvent createEvent = uploadLogger.createEvent("2.1", AbrState.TYPE_MEDIA, uploadOperation.getComposerSessionId(), videoItem.getAssetId());
      HashMap params;
      Integer event;
      // Each of the three cases builds the same parameters and differs only in the event constant
      // it logs.
      switch (eventType) {
        case 5:
          params = createEvent.getParams();
          UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
          UploadLogger.addCommonParams(uploadLogger, params, uploadLogger.commonParams);
          event = AbrState.EVENT_PROGRESS_5;
          break;
        case 6:
          params = createEvent.getParams();
          UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
          UploadLogger.addCommonParams(uploadLogger, params, uploadLogger.commonParams);
          event = AbrState.EVENT_PROGRESS_6;
          break;
        case 7:
          params = createEvent.getParams();
          UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
          UploadLogger.addCommonParams(uploadLogger, params, uploadLogger.commonParams);
          event = AbrState.EVENT_PROGRESS_7;
          break;
        default:
          return;
      }
      UploadLogger.logEvent(uploadLogger, event, params, null);
    }
  }

  /**
   * Tries to restart at most one failed operation after a network event. The attempt is skipped
   * entirely when the battery is low or when any upload is queued or started. Afterwards the
   * auto-retry flags are refreshed.
   */
  public static void retryFailedUploads(UploadManager uploadManager, String errorCode) {
    ((BatchPinRenderer) ServiceLocator.get(6, 24946, uploadManager.scopeState)).assertOnThread();
    UploadRetryPolicy uploadRetryPolicy = uploadManager.retryPolicy;
    // A snapshot is used because enqueue removes the operation from waitingOperations through
    // removeWaitingOperation, which would otherwise change the list during iteration.
    ImmutableList list = ImmutableList.copyOf(uploadManager.waitingOperations);
    // Battery level and charge state are refreshed from the monitor before they are read, so the
    // decision uses current values.
    UploadProgressHolder progress = uploadRetryPolicy.progress;
    progress.batteryLevel = progress.batteryMonitor.getBatteryLevel();
    progress.chargeState = progress.batteryMonitor.getChargeState();
    long now = uploadRetryPolicy.clock.now();
    UploadProgressHolder batteryState = uploadRetryPolicy.progress;
    float batteryLevel = batteryState.batteryLevel;
    boolean batteryAllowsRetry = true;
    // A level of -1 means the battery level is unknown.
    if (batteryLevel != -1.0F) {
      BatteryChargeState chargeState = batteryState.chargeState;
      boolean charging = chargeState == BatteryChargeState.CHARGING_USB || chargeState == BatteryChargeState.CHARGING_AC
          || chargeState == BatteryChargeState.CHARGING_WIRELESS || chargeState == BatteryChargeState.FULL;
      // Unless charging or full, a level below 0.1 blocks retries. For example, 0.07 gives !(0.07
      // >= 0.1) = true, so retries are blocked; 0.5 passes; 0.07 while charging on AC passes.
      if (!charging && (batteryLevel < 0.05F || !(batteryLevel >= 0.1F))) {
        batteryAllowsRetry = false;
      }
    }
    if (!batteryAllowsRetry) {
      UploadRetryPolicy.logFailedUploads(uploadRetryPolicy, list, "failed_upload_not_retrying_battery_low");
    } else {
      boolean schedulerIdle;
      // Read under the lock on this instance because startedOperations is guarded by it;
      // queuedOperations is checked in the same block so both values come from one moment.
      synchronized (uploadManager) {
        schedulerIdle = uploadManager.queuedOperations.isEmpty() && uploadManager.startedOperations.isEmpty();
      }
      if (schedulerIdle) {
        // Once one operation has been enqueued, every later one is only logged as skipped. The
        // first network-error operation in insertion order that the policy allows is the one
        // retried.
        boolean retryStarted = false;
        Iterator iterator = ((ImmutableCollection) list).iterator();
        while (iterator.hasNext()) {
          UploadOperation uploadOperation = (UploadOperation) iterator.next();
          String waterfallId = uploadOperation.waterfallId;
          if (retryStarted) {
            uploadRetryPolicy.logger.log(waterfallId, "FailedUploadRetryPolicy", "failed_upload_not_retrying_another_retry_started");
            continue;
          }
          if (!uploadOperation.isNetworkError()) {
            uploadRetryPolicy.logger.log(waterfallId, "FailedUploadRetryPolicy", "failed_upload_not_retrying_non_network_error");
            continue;
          }
          if (!uploadRetryPolicy.shouldRetry(uploadOperation, now)) {
            uploadRetryPolicy.logger.log(waterfallId, "FailedUploadRetryPolicy", "failed_upload_not_retrying_may_not_auto_retry");
            continue;
          }
          uploadRetryPolicy.logger.log(waterfallId, "FailedUploadRetryPolicy", "failed_upload_retrying");
          retryStarted = true;
          uploadManager.enqueue(uploadOperation, UploadRequestType.AutoRetry, errorCode);
        }
      } else {
        UploadRetryPolicy.logFailedUploads(uploadRetryPolicy, list, "failed_upload_not_retrying_scheduler_blocked");
      }
    }
    // Runs on every path, including the battery-low and blocked paths, so operations the policy
    // now refuses lose their auto-retry flag either way.
    uploadManager.updateAutoRetryFlags();
  }

  /**
   * Logs a state-on or state-off event for every queued and fetching operation. Each synchronized
   * map is copied while its own lock is held, as iteration over a synchronizedMap view requires;
   * the logging then runs outside the lock.
   */
  public static void logQueueStateChange(UploadManager uploadManager, boolean state) {
    ArrayList<PendingUpload> pendingUploads;
    synchronized (uploadManager.queuedOperations) {
      pendingUploads = new ArrayList<>(uploadManager.queuedOperations.values());
    }
    for (PendingUpload pendingUpload : pendingUploads) {
      uploadManager.logOperationStateChange(pendingUpload.operation, state);
    }
    ArrayList<UploadOperation> fetchingOperations;
    synchronized (uploadManager.fetchingVideoStoryOperations) {
      fetchingOperations = new ArrayList<>(uploadManager.fetchingVideoStoryOperations.values());
    }
    for (UploadOperation uploadOperation : fetchingOperations) {
      uploadManager.logOperationStateChange(uploadOperation, state);
    }
  }

  /**
   * Removes the first waiting operation with a matching waterfallId, updates the crash watcher,
   * and unregisters the connectivity receiver when the list becomes empty. When no entry matches,
   * it only logs "forget_failed_upload".
   */
  private void removeWaitingOperation(UploadOperation uploadOperation) {
    ListIterator<UploadOperation> iterator = this.waitingOperations.listIterator();
    while (iterator.hasNext()) {
      if (Objects.equal(iterator.next().waterfallId, uploadOperation.waterfallId)) {
        iterator.remove();
        UploadCrashMonitor uploadCrashMonitor = (UploadCrashMonitor) ServiceLocator.get(1, 40992, this.scopeState);
        int size = this.waitingOperations.size();
        if (uploadCrashMonitor.enabled) {
          UploadQueueWatcher uploadQueueWatcher = uploadCrashMonitor.waitingOperationsWatcher;
          // A size of 0 resets the watcher through a ResumeRunnable; otherwise the operation
          // passed in, not the removed element, is taken out of the watcher.
          if (size == 0) {
            ((ExecutorService) ServiceLocator.get(1, 41030, uploadQueueWatcher.scopeState)).execute(new ResumeRunnable(uploadQueueWatcher));
          } else {
            uploadQueueWatcher.removeOperation(uploadOperation);
          }
        }
        // With no failed operations left, connectivity changes have nothing to retry. The receiver
        // is unregistered and set to null so that addWaitingOperation can register a fresh one
        // later.
        if (this.waitingOperations.isEmpty()) {
          ConnectivityReceiverManager receiverManager = (ConnectivityReceiverManager) ServiceLocator.get(7, 8205, this.scopeState);
          ConnectivityReceiverManager.setState(receiverManager, 2);
          BroadcastReceiver receiver = receiverManager.receiver;
          if (receiver != null) {
            receiverManager.context.unregisterReceiver(receiver);
            receiverManager.receiver = null;
          }
        }
        return;
      }
    }
    ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState)).log(uploadOperation.waterfallId, "UploadManager", "forget_failed_upload");
  }

  /**
   * Only retryable operations join the failed list, where a connectivity receiver lets them be
   * retried later. A non-retryable operation is logged as abandoned and is not kept. The
   * notification is refreshed on both paths.
   */
  private void addWaitingOperation(UploadOperation uploadOperation) {
    if (uploadOperation.canRetry()) {
      ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState))
          .log(uploadOperation.waterfallId, "UploadManager", "upload_failed_adding_to_waiting_operations");
      this.waitingOperations.addLast(uploadOperation);
      UploadCrashMonitor uploadCrashMonitor = (UploadCrashMonitor) ServiceLocator.get(1, 40992, this.scopeState);
      if (uploadCrashMonitor.enabled) {
        uploadCrashMonitor.waitingOperationsWatcher.addOperation(uploadOperation);
      }
      ConnectivityReceiverManager receiverManager = (ConnectivityReceiverManager) ServiceLocator.get(7, 8205, this.scopeState);
      // The null check keeps one receiver registered no matter how many operations are added, and
      // registration is skipped when ConnectivityUtil says the context cannot register one.
      if (receiverManager.receiver == null && ConnectivityUtil.canRegisterReceiver(receiverManager.context)) {
        ConnectivityChangeReceiver receiver = new ConnectivityChangeReceiver();
        receiverManager.receiver = receiver;
        receiverManager.context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
      }
      ConnectivityReceiverManager.setState(receiverManager, 1);
    } else {
      UploadLogger uploadLogger = ((UploadLoggerFactory) ServiceLocator.get(2, 40986, this.scopeState)).create(uploadOperation);
      HashMap params = UploadLogger.buildParams(uploadLogger, "2.0", uploadOperation.getSourceType(), getUploadCategory(uploadOperation.uploadType), UploadLogger.getUploadKey(uploadOperation));
      UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
      UploadLogger.logEvent(uploadLogger, AbrState.EVENT_UPLOAD_ABANDONED, params, null);
    }
    ((UploadNotificationManager) ServiceLocator.get(0, 40996, this.scopeState)).updateNotification(uploadOperation);
  }

  /**
   * The same parameters are logged on both branches; state selects only EVENT_STATE_ON or
   * EVENT_STATE_OFF.
   */
  private void logOperationStateChange(UploadOperation uploadOperation, boolean state) {
    UploadLogger uploadLogger = ((UploadLoggerFactory) ServiceLocator.get(2, 40986, this.scopeState)).create(uploadOperation);
    HashMap params;
    Integer event;
    if (state) {
      params = UploadLogger.buildParams(uploadLogger, "2.0", uploadOperation.getSourceType(), getUploadCategory(uploadOperation.uploadType), UploadLogger.getUploadKey(uploadOperation));
      UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
      event = AbrState.EVENT_STATE_ON;
    } else {
      params = UploadLogger.buildParams(uploadLogger, "2.0", uploadOperation.getSourceType(), getUploadCategory(uploadOperation.uploadType), UploadLogger.getUploadKey(uploadOperation));
      UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
      event = AbrState.EVENT_STATE_OFF;
    }
    UploadLogger.logEvent(uploadLogger, event, params, null);
  }

  /**
   * Cancels the queued operation's future when it exists and is not done; otherwise it only logs a
   * warning. The map entry is not removed here, so callers remove it themselves. The optimistic
   * twin is always cancelled as well.
   */
  private void cancelLocalUpload(String waterfallId) {
    PendingUpload pendingUpload = this.queuedOperations.get(waterfallId);
    OperationFuture future;
    if (pendingUpload != null && (future = pendingUpload.future) != null && !future.isDone()) {
      pendingUpload.future.cancelOperation();
    } else {
      DebugLog.warn("UploadManager", "Can't cancel local upload %s", new Object[]{waterfallId});
    }
    cancelOptimisticUpload(waterfallId);
  }

  private void cancelOptimisticUpload(String waterfallId) {
    PendingUpload pendingUpload = this.queuedOptimisticUploadOperations.get(waterfallId);
    if (pendingUpload != null) {
      OperationFuture future = pendingUpload.future;
      // A future that is done or already cancelled is left alone, so a second cancel request has
      // no effect.
      if (future != null && !future.isDone() && !((OperationFuture) pendingUpload.future).isCancelled()) {
        pendingUpload.future.cancelOperation();
      }
    }
  }

  /**
   * True only when Wi‑Fi is down, the operation asks for Wi‑Fi, and it is not parked yet. An
   * already parked operation therefore returns false, and enqueue would go on to start it.
   */
  private boolean shouldWaitForWifi(UploadOperation uploadOperation) {
    if (!this.networkManager.isWifiConnected() && uploadOperation.waitForWifi) {
      return !this.operationsWaitingForWifi.containsKey(uploadOperation.waterfallId);
    }
    return false;
  }

  /**
   * Looks in order in the queued map, the failed list, the Wi‑Fi map and the resume map, and
   * returns the first hit or null. A queued optimistic entry counts as not found, so the search
   * falls through to the later collections.
   */
  public final UploadOperation getOperation(String waterfallId) {
    ((BatchPinRenderer) ServiceLocator.get(6, 24946, this.scopeState)).assertOnThread();
    PendingUpload pendingUpload = this.queuedOperations.get(waterfallId);
    UploadOperation uploadOperation;
    if (pendingUpload == null || (uploadOperation = pendingUpload.operation).isOptimistic) {
      uploadOperation = null;
    }
    if (uploadOperation == null) {
      uploadOperation = findWaitingOperation(waterfallId);
    }
    if (uploadOperation == null) {
      uploadOperation = this.operationsWaitingForWifi.get(waterfallId);
    }
    return uploadOperation == null ? this.operationsWaitingForResume.get(waterfallId) : uploadOperation;
  }

  /**
   * Logs one retry-loop event per failed operation, then refreshes the auto-retry flags.
   */
  public final void logRetryLoop() {
    ((BatchPinRenderer) ServiceLocator.get(6, 24946, this.scopeState)).assertOnThread();
    // One UUID is shared by every event in this pass, so the events of one loop can be grouped.
    String retryLoopId = UuidGenerator.generate().toString();
    for (UploadOperation uploadOperation : this.waitingOperations) {
      UploadLogger uploadLogger = ((UploadLoggerFactory) ServiceLocator.get(2, 40986, this.scopeState)).create(uploadOperation);
      int sourceType = uploadOperation.getSourceType();
      Integer category = getUploadCategory(uploadOperation.uploadType);
      int queueCount = this.queuedOperations.size();
      HashMap params = UploadLogger.buildParams(uploadLogger, "2.0", sourceType, category, UploadLogger.getUploadKey(uploadOperation));
      UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
      params.put("upload_retry_loop_uuid", retryLoopId);
      params.put("upload_manager_queue_count", Integer.toString(queueCount));
      UploadLogger.logEvent(uploadLogger, AbrState.EVENT_RETRY_LOOP, params, null);
    }
    updateAutoRetryFlags();
  }

  /**
   * When Wi‑Fi is up, every parked operation is enqueued with the Resume type. When Wi‑Fi is down,
   * every queued operation is passed to deferUntilNetwork, which parks only those that require
   * Wi‑Fi.
   */
  public final void onConnectivityChanged() {
    if (this.networkManager.isWifiConnected()) {
      Iterator<UploadOperation> iterator = this.operationsWaitingForWifi.values().iterator();
      while (iterator.hasNext()) {
        UploadOperation uploadOperation = iterator.next();
        // Removing the entry before enqueue keeps the map from holding an operation that is now
        // running. With Wi‑Fi up, enqueue does not add it back, because shouldWaitForWifi returns
        // false.
        iterator.remove();
        enqueue(uploadOperation, UploadRequestType.Resume, ConstantStrings.get(415));
      }
    } else {
      // A snapshot is used because deferUntilNetwork removes entries from queuedOperations while
      // this loop runs.
      Iterator iterator = ((ImmutableCollection) ImmutableList.copyOf(this.queuedOperations.values())).iterator();
      while (iterator.hasNext()) {
        deferUntilNetwork(this, ((PendingUpload) iterator.next()).operation);
      }
    }
  }

  /**
   * For an operation on the failed list: removes it, cancels its notification, logs
   * EVENT_WAITING_REMOVED and cleans up its files. Any other operation is cancelled outright
   * through cancelUpload. The optimistic upload tied to the operation is cleared first in both
   * cases.
   */
  public final void dismissFailedUpload(UploadOperation uploadOperation) {
    ScopeState state = this.scopeState;
    ((BatchPinRenderer) ServiceLocator.get(6, 24946, state)).assertOnThread();
    OptimisticVideoUploadHelper.clearOptimisticUpload((OptimisticVideoUploadHelper) ServiceLocator.get(8, 17379, state), uploadOperation);
    UploadOperation waitingOperation = findWaitingOperation(uploadOperation.waterfallId);
    if (waitingOperation != null) {
      removeWaitingOperation(waitingOperation);
      ((UploadNotificationManager) ServiceLocator.get(0, 40996, this.scopeState)).cancelNotification(waitingOperation);
      UploadRecords uploadRecords = waitingOperation.uploadRecords;
      UploadLogger uploadLogger = ((UploadLoggerFactory) ServiceLocator.get(2, 40986, this.scopeState)).create(waitingOperation);
      int sourceType = waitingOperation.getSourceType();
      Integer category = getUploadCategory(waitingOperation.uploadType);
      // The number of per-item upload records, or -1 when there are none. For example, three
      // recorded items log "3" and a null record set logs "-1".
      int multiSuccess = uploadRecords != null ? ImmutableMap.copyOf(uploadRecords.records).size() : -1;
      UploadRetryState uploadRetryState = waitingOperation.retryState;
      boolean mayAutoRetry = uploadRetryState.mayAutoRetry;
      UploadInterruptionCause interruptionCause = waitingOperation.interruptionCause;
      // Elapsed time counts from retryState.startTime, which enqueue sets on the ordinal-0 request
      // type.
      long elapsed = this.clock.now() - uploadRetryState.startTime;
      HashMap params = UploadLogger.buildParams(uploadLogger, "2.0", sourceType, category, UploadLogger.getUploadKey(waitingOperation));
      UploadLogger.addOperationParams(uploadLogger, params, waitingOperation);
      params.put("multi_success", Integer.toString(multiSuccess));
      params.put("may_auto_retry", Boolean.toString(mayAutoRetry));
      UploadLogger.addInterruptionCause(params, interruptionCause);
      UploadLogger.addElapsedTime(params, elapsed);
      UploadLogger.logEvent(uploadLogger, AbrState.EVENT_WAITING_REMOVED, params, null);
      cleanupPersistedFiles(this, waitingOperation);
      return;
    }
    cancelUpload(uploadOperation, AnalyticsConstants.get(321));
  }

  /**
   * A first post has no retry reason. enqueue's ordinal-0 path then stamps the start time and
   * requires all retry counters to be zero.
   */
  public final void enqueueNewUpload(UploadOperation uploadOperation) {
    enqueue(uploadOperation, UploadRequestType.InitialPost, null);
  }

  /**
   * Moves an operation to the failed list only when it is not running. addWaitingOperation still
   * drops it if it cannot retry.
   */
  public final void addWaitingOperationIfNotQueued(UploadOperation uploadOperation) {
    ((BatchPinRenderer) ServiceLocator.get(6, 24946, this.scopeState)).assertOnThread();
    if (!this.queuedOperations.containsKey(uploadOperation.waterfallId)) {
      addWaitingOperation(uploadOperation);
    }
  }

  /**
   * An operation that is not running is enqueued directly: as a UserRestart when it is on the
   * failed list, otherwise as a new post. A running operation is recorded for restart and
   * cancelled; handleUploadFailureInternal re-enqueues it when the cancellation arrives. A restart
   * broadcast is then sent.
   */
  public final void restartUpload(UploadOperation uploadOperation) {
    ((BatchPinRenderer) ServiceLocator.get(6, 24946, this.scopeState)).assertOnThread();
    if (!this.queuedOperations.containsKey(uploadOperation.waterfallId)) {
      if (findWaitingOperation(uploadOperation.waterfallId) != null) {
        enqueue(uploadOperation, UploadRequestType.UserRestart, "User requested upload restart");
      } else {
        enqueueNewUpload(uploadOperation);
      }
      return;
    }
    // This must happen before the cancel, because the failure handler looks the operation up here
    // to decide whether to restart it.
    this.operationsToRestart.put(uploadOperation.waterfallId, uploadOperation);
    cancelLocalUpload(uploadOperation.waterfallId);
    cleanupPersistedFiles(this, uploadOperation);
    UploadNotificationManager notificationManager = (UploadNotificationManager) ServiceLocator.get(0, 40996, this.scopeState);
    try {
      Preconditions.checkNotNull(uploadOperation);
      ComposerActivityBroadcaster broadcaster = (ComposerActivityBroadcaster) ServiceLocator.getInstance(41011, notificationManager.scopeState);
      PublishSessionStartBuilder builder = new PublishSessionStartBuilder();
      // The session id is assigned inside the null check, so a null waterfallId fails here, before
      // the intent is built.
      ArgumentChecks.checkNotNull(builder.sessionId = uploadOperation.waterfallId, "sessionId");
      builder.targetId = uploadOperation.targetId;
      builder.composerType = ComposerTypeResolver.resolve(uploadOperation.publishPostParams);
      builder.entryPoint = uploadOperation.entryPoint.toString();
      PublishSessionStartData data = new PublishSessionStartData(builder);
      String sessionId = data.sessionId;
      ComposerActivityBroadcaster.trackRestart(broadcaster, sessionId);
      ((StoryLogger) ServiceLocator.get(1, 16604, broadcaster.scopeState)).log(sessionId, "ComposerActivityBroadcaster", "broadcast_publish_restart");
      ((BroadcastManagerProvider) ServiceLocator.get(0, 26260, broadcaster.scopeState)).sendBroadcast(IntentBuilder.createIntent("com.facebook.STREAM_PUBLISH_RESTART", data));
    } catch (Throwable th) {
      // A failure while building or sending the broadcast is reported and swallowed, so the
      // restart itself, which is already under way, is not undone.
      notificationManager.errorReporter.reportError("Upload restarted throwable", th);
    }
  }

  /**
   * Starts or parks an operation. A paused manager parks it for resume, and a shot-media post with
   * an invalid session id, or a call from a non-main process, is reported and dropped. An
   * operation needing Wi‑Fi is parked until it connects. Otherwise the retry counters are updated,
   * the enqueue is logged and notified, the service operation is started and tracked, the
   * operation leaves the failed list, and a callback is attached.
   */
  public final void enqueue(UploadOperation uploadOperation, UploadRequestType uploadRequestType, String retryReason) {
    StoryLogger storyLogger = (StoryLogger) ServiceLocator.get(9, 16604, this.scopeState);
    String waterfallId = uploadOperation.waterfallId;
    // logArgs[2] becomes a summary of every non-empty collection, for example "{queuedOperations:
    // {a}, waitingOperations: {b, c}}".
    Object[] logArgs = new Object[3];
    logArgs[0] = uploadRequestType;
    logArgs[1] = uploadOperation.isOptimistic;
    ArrayList<String> sessions = new ArrayList<>();
    if (!this.queuedOperations.isEmpty()) {
      sessions.add(StringFormatUtil.formatStrLocaleSafe("queuedOperations: %s", formatKeys(this.queuedOperations.keySet())));
    }
    if (!this.queuedOptimisticUploadOperations.isEmpty()) {
      sessions.add(StringFormatUtil.formatStrLocaleSafe("queuedOptimisticUploadOperations: %s", formatKeys(this.queuedOptimisticUploadOperations.keySet())));
    }
    if (!this.operationsToRestart.isEmpty()) {
      sessions.add(StringFormatUtil.formatStrLocaleSafe("operationsToRestart: %s", formatKeys(this.operationsToRestart.keySet())));
    }
    if (!this.operationsWaitingForWifi.isEmpty()) {
      sessions.add(StringFormatUtil.formatStrLocaleSafe("operationsWaitingForWifi: %s", formatKeys(this.operationsWaitingForWifi.keySet())));
    }
    if (!this.fetchingVideoStoryOperations.isEmpty()) {
      sessions.add(StringFormatUtil.formatStrLocaleSafe("fetchingVideoStoryOperations: %s", formatKeys(this.fetchingVideoStoryOperations.keySet())));
    }
    if (!this.startedOperations.isEmpty()) {
      sessions.add(StringFormatUtil.formatStrLocaleSafe("startedOperations: %s", formatKeys(this.startedOperations.keySet())));
    }
    if (!this.operationsWaitingForResume.isEmpty()) {
      sessions.add(StringFormatUtil.formatStrLocaleSafe("operationsWaitingForResume: %s", formatKeys(this.operationsWaitingForResume.keySet())));
    }
    if (!this.waitingOperations.isEmpty()) {
      ArrayList<String> waitingIds = new ArrayList<>();
      for (UploadOperation waitingOperation : this.waitingOperations) {
        waitingIds.add(waitingOperation.waterfallId);
      }
      sessions.add(StringFormatUtil.formatStrLocaleSafe("waitingOperations: %s", formatKeys(waitingIds)));
    }
    logArgs[2] = formatKeys(sessions);
    storyLogger.logWithExtra(waterfallId, "UploadManager", "enqueue_start",
        StringFormatUtil.formatStrLocaleSafe("requestType: %s, optimistic: %s, currentSessions: %s", logArgs));
    // These mismatch checks only log and report; the enqueue carries on afterwards.
    if (uploadOperation.publishPostParams != null && uploadOperation.publishMethod != PublishMethod.POST) {
      ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState)).log(uploadOperation.waterfallId, "UploadManager", "enqueue_error_invalid_operation");
      ((ErrorReporter2) ServiceLocator.get(5, 9850, this.scopeState))
          .report("UploadManager_invalid_operation",
              String.format(Locale.US, "For post operation id %s the publish method is %s", uploadOperation.waterfallId,
                  uploadOperation.publishMethod));
    }
    if (uploadOperation.editPostParams != null && uploadOperation.publishMethod != PublishMethod.EDIT) {
      ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState)).log(uploadOperation.waterfallId, "UploadManager", "enqueue_error_invalid_operation");
      ((ErrorReporter2) ServiceLocator.get(5, 9850, this.scopeState))
          .report("UploadManager_invalid_operation",
              String.format(Locale.US, "For edit operation id %s the publish method is %s", uploadOperation.waterfallId,
                  uploadOperation.publishMethod));
    }
    boolean waitForResume;
    // Paused state is checked under the same lock that setPaused holds, so an operation cannot
    // slip past a pause that is being set at the same moment.
    synchronized (this) {
      if (this.paused) {
        if (!this.operationsWaitingForResume.containsKey(uploadOperation.waterfallId)) {
          this.operationsWaitingForResume.put(uploadOperation.waterfallId, uploadOperation);
        }
        UploadCrashMonitor uploadCrashMonitor = (UploadCrashMonitor) ServiceLocator.get(1, 40992, this.scopeState);
        if (uploadCrashMonitor.enabled) {
          uploadCrashMonitor.queuedOperationsWatcher.addOperation(uploadOperation);
        }
        waitForResume = true;
      } else {
        waitForResume = false;
      }
    }
    StoryLogger endLogger;
    String endId;
    String endEvent;
    if (waitForResume) {
      endLogger = (StoryLogger) ServiceLocator.get(9, 16604, this.scopeState);
      endId = uploadOperation.waterfallId;
      endEvent = "enqueue_end_wait_for_pause";
    } else {
      PublishPostParams publishPostParams = uploadOperation.publishPostParams;
      // A post with shot media whose composer session id is "INVALID_SESSION_ID" is reported and
      // not started.
      if (publishPostParams != null && publishPostParams.shotMedia != null && "INVALID_SESSION_ID".equals(publishPostParams.composerSessionId)) {
        ((ErrorReporter2) ServiceLocator.get(5, 9850, this.scopeState))
            .report("upload_shot_media_invalid_session", "Invalid upload operation session id");
        endLogger = (StoryLogger) ServiceLocator.get(9, 16604, this.scopeState);
        endId = uploadOperation.waterfallId;
        endEvent = "enqueue_end_invalid_session_id";
      } else if (shouldWaitForWifi(uploadOperation)) {
        if (!this.operationsWaitingForWifi.containsKey(uploadOperation.waterfallId)) {
          this.operationsWaitingForWifi.put(uploadOperation.waterfallId, uploadOperation);
        }
        UploadCrashMonitor uploadCrashMonitor = (UploadCrashMonitor) ServiceLocator.get(1, 40992, this.scopeState);
        if (uploadCrashMonitor.enabled) {
          uploadCrashMonitor.queuedOperationsWatcher.addOperation(uploadOperation);
        }
        endLogger = (StoryLogger) ServiceLocator.get(9, 16604, this.scopeState);
        endId = uploadOperation.waterfallId;
        endEvent = "enqueue_end_wait_for_wifi";
      } else {
        ScopeState state = this.scopeState;
        ((BatchPinRenderer) ServiceLocator.get(6, 24946, state)).assertOnThread();
        ServiceLocator.getInstance(8896, state);
        // Only the main process may start uploads; from any other process the call is reported and
        // ends.
        ProcessInfo processInfo = ProcessInfo.current();
        if (!processInfo.isMainProcess()) {
          ((ErrorReporter2) ServiceLocator.get(5, 9850, this.scopeState))
              .report("MediaUpload", StringUtils2.concatString("Uploads not supported from process ", processInfo.processName));
          endLogger = (StoryLogger) ServiceLocator.get(9, 16604, this.scopeState);
          endId = uploadOperation.waterfallId;
          endEvent = "enqueue_end_unsupported_process";
        } else {
          // A second enqueue of the same waterfallId either upgrades an optimistic upload to the
          // real one or is reported as a double enqueue. In both cases execution continues, and
          // the new PendingUpload replaces the old one.
          PendingUpload pendingUpload = this.queuedOperations.get(uploadOperation.waterfallId);
          if (pendingUpload != null) {
            if (pendingUpload.operation.isOptimistic && !uploadOperation.isOptimistic) {
              updatePersistedOperation(this, uploadOperation);
              ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState))
                  .log(uploadOperation.waterfallId, "UploadManager", "updated_stored_upload_operation");
              OptimisticVideoUploadHelper helper = (OptimisticVideoUploadHelper) ServiceLocator.get(8, 17379, this.scopeState);
              String optimisticId = uploadOperation.waterfallId;
              UploadOperation optimisticOperation = (UploadOperation) helper.optimisticOperations.get(optimisticId);
              // The optimistic upload is cancelled when the real operation has no media, its first
              // asset id differs, its target differs, or OptimisticVideoUploadHelper requires a
              // restart. With the same first asset and the same target, and no restart needed, the
              // optimistic upload keeps running.
              if (optimisticOperation != null && (!MediaListUtil.isNotEmpty(uploadOperation.mediaItems)
                  || !Objects.equal(((MediaItem) uploadOperation.mediaItems.get(0)).getAssetId(),
                      ((MediaItem) optimisticOperation.mediaItems.get(0)).getAssetId()) || uploadOperation.targetId != optimisticOperation.targetId
                  || OptimisticVideoUploadHelper.requiresRestart(uploadOperation))) {
                ((StoryLogger) ServiceLocator.get(4, 16604, helper.scopeState))
                    .log(optimisticId, "OptimisticVideoUploadHelper", "cancel_optimistic_video_upload");
                ((BatchPinRenderer) ServiceLocator.get(1, 24946, helper.scopeState)).assertOnThread();
                if (helper.optimisticOperations.containsKey(optimisticId)) {
                  DebugLog.info(OptimisticVideoUploadHelper.TAG, "Canceling optimistic upload for %s", new Object[]{optimisticId});
                  ((UploadManager) ServiceLocator.get(0, 40995, helper.scopeState))
                      .cancelUpload((UploadOperation) helper.optimisticOperations.get(optimisticId), "optimistic story");
                  ((StoryLogger) ServiceLocator.get(4, 16604, helper.scopeState))
                      .log(optimisticId, "OptimisticVideoUploadHelper", "cancelled_optimistic_video_upload");
                }
                // The upload session is dropped under the helper's lock whenever the optimistic
                // upload is cancelled.
                synchronized (helper.uploadSessions) {
                  helper.uploadSessions.remove(optimisticId);
                  ((StoryLogger) ServiceLocator.get(4, 16604, helper.scopeState))
                      .log(optimisticId, "OptimisticVideoUploadHelper", "removed_upload_session");
                }
              }
            } else {
              ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState))
                  .log(uploadOperation.waterfallId, "UploadManager", "upload_operation_error_optimistic_mismatch");
              ((ErrorReporter2) ServiceLocator.get(5, 9850, this.scopeState))
                  .report("MediaUpload",
                      "double-enqueue: prev = " + pendingUpload.operation.isOptimistic + ", new = " + uploadOperation.isOptimistic
                          + ", waterfallId = " + uploadOperation.waterfallId);
            }
          }
          boolean isAutoRetry;
          // Branches on the request type's ordinal. Ordinal 0 starts fresh. Ordinals 1 and 5 reset
          // the counters the way a user retry does, ordinal 2 counts an auto attempt, and ordinals
          // 2, 3 and 4 are flagged as auto retries.
          switch (uploadRequestType.ordinal()) {
            case 0:
              {
                long now = this.clock.now();
                UploadRetryState retryState = uploadOperation.retryState;
                retryState.startTime = now;
                retryState.lastRetryTime = now;
                retryState.lastAttemptTime = now;
                // A fresh start requires every counter to be zero; otherwise checkArgument throws
                // IllegalArgumentException and the operation is not started.
                boolean countersEmpty = retryState.failureCount == 0 && retryState.totalFailureCount == 0 && retryState.userRetryCount == 0
                    && retryState.autoRetryCount == 0 && retryState.totalAutoRetryCount == 0;
                Preconditions.checkArgument(countersEmpty);
                isAutoRetry = false;
                break;
              }
            case 1:
            case 5:
              {
                long now = this.clock.now();
                UploadRetryState retryState = uploadOperation.retryState;
                retryState.userRetryCount++;
                // Current counts fold into the totals before they are reset: with autoRetryCount 2
                // and totalAutoRetryCount 3, the total becomes 5 and the current count 0.
                // failureCount is folded into totalFailureCount the same way, and mayAutoRetry is
                // turned back on.
                retryState.totalAutoRetryCount += retryState.autoRetryCount;
                retryState.autoRetryCount = 0;
                retryState.totalFailureCount += retryState.failureCount;
                retryState.failureCount = 0;
                retryState.lastRetryTime = now;
                retryState.lastAttemptTime = now;
                retryState.nonNetworkFailureCount = 0;
                retryState.mayAutoRetry = true;
                isAutoRetry = false;
                break;
              }
            // Stamps the attempt time and increments autoRetryCount, then falls through so that
            // isAutoRetry is set to true.
            case 2:
              {
                long now = this.clock.now();
                UploadRetryState retryState = uploadOperation.retryState;
                retryState.lastAttemptTime = now;
                retryState.autoRetryCount++;
              }
              // fall through
            case 3:
            case 4:
              isAutoRetry = true;
              break;
            default:
              isAutoRetry = false;
              break;
          }
          ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState)).log(uploadOperation.waterfallId, "UploadManager", "enqueue_updated_operation");
          // Collects every asset id, plus the video asset ids separately, for the JSON lists in
          // the enqueue event. For a photo and a video, mediaAssetIds has two entries and
          // videoCount is 1.
          ArrayList<String> mediaAssetIds = new ArrayList<>();
          ArrayList<String> videoAssetIds = new ArrayList<>();
          Iterator iterator = ((ImmutableCollection) uploadOperation.mediaItems).iterator();
          int videoCount = 0;
          while (iterator.hasNext()) {
            MediaItem mediaItem = (MediaItem) iterator.next();
            if (mediaItem instanceof VideoItem) {
              videoAssetIds.add(mediaItem.getAssetId());
              videoCount++;
            }
            mediaAssetIds.add(mediaItem.getAssetId());
          }
          ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState)).log(uploadOperation.waterfallId, "UploadManager", "enqueue_updated_asset_list");
          UploadLogger uploadLogger = ((UploadLoggerFactory) ServiceLocator.get(2, 40986, this.scopeState)).create(uploadOperation);
          // An optimistic operation logs EVENT_OPTIMISTIC_ENQUEUED and skips the notification and
          // event bus. A real first post logs EVENT_ENQUEUED; any other request logs EVENT_RETRY.
          if (uploadOperation.isOptimistic) {
            ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState))
                .log(uploadOperation.waterfallId, "UploadManager", "enqueue_post_is_optimistic");
            int sourceType = uploadOperation.getSourceType();
            Integer category = getUploadCategory(uploadOperation.uploadType);
            String sessionId = uploadOperation.getComposerSessionId();
            String targetType = uploadOperation.targetType;
            int mediaCount = uploadOperation.mediaItems.size();
            String targetId = Long.toString(uploadOperation.targetId);
            int queueSize = this.queuedOperations.size();
            String mediaIdList = new JSONArray(mediaAssetIds).toString();
            String videoIdList = new JSONArray(videoAssetIds).toString();
            HashMap params = UploadLogger.buildParams(uploadLogger, "2.0", sourceType, category, sessionId);
            if (!StringUtils.isNullOrEmpty(targetType)) {
              params.put("target_type", targetType);
            }
            params.put("media_attachment_count", Integer.toString(mediaCount));
            params.put("video_attachment_count", Integer.toString(videoCount));
            if (!StringUtils.isNullOrEmpty(targetId)) {
              params.put("target_id", targetId);
            }
            params.put("upload_queue_size", Integer.toString(queueSize));
            params.put("media_asset_id_list", mediaIdList);
            params.put("video_asset_id_list", videoIdList);
            UploadLogger.logEvent(uploadLogger, AbrState.EVENT_OPTIMISTIC_ENQUEUED, params, null);
          } else {
            if (uploadRequestType == UploadRequestType.InitialPost) {
              int sourceType = uploadOperation.getSourceType();
              Integer category = getUploadCategory(uploadOperation.uploadType);
              String sessionId = uploadOperation.getComposerSessionId();
              String targetType = uploadOperation.targetType;
              int mediaCount = uploadOperation.mediaItems.size();
              String targetId = Long.toString(uploadOperation.targetId);
              int queueSize = this.queuedOperations.size();
              String mediaIdList = new JSONArray(mediaAssetIds).toString();
              String videoIdList = new JSONArray(videoAssetIds).toString();
              HashMap params = UploadLogger.buildParams(uploadLogger, "2.0", sourceType, category, sessionId);
              if (!StringUtils.isNullOrEmpty(targetType)) {
                params.put("target_type", targetType);
              }
              params.put("media_attachment_count", Integer.toString(mediaCount));
              params.put("video_attachment_count", Integer.toString(videoCount));
              if (!StringUtils.isNullOrEmpty(targetId)) {
                params.put("target_id", targetId);
              }
              params.put("upload_queue_size", Integer.toString(queueSize));
              params.put("media_asset_id_list", mediaIdList);
              params.put("video_asset_id_list", videoIdList);
              UploadLogger.logEvent(uploadLogger, AbrState.EVENT_ENQUEUED, params, null);
            } else {
              int sourceType = uploadOperation.getSourceType();
              Integer category = getUploadCategory(uploadOperation.uploadType);
              // Measured from the start time set on the first post, so the retry event reports the
              // total time since that post.
              long elapsed = this.clock.now() - uploadOperation.retryState.startTime;
              HashMap params = UploadLogger.buildParams(uploadLogger, "2.0", sourceType, category, UploadLogger.getUploadKey(uploadOperation));
              UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
              // isAutoRetry from the switch above decides the label; for example, ordinal 3 logs
              // "auto_retry" and ordinal 1 logs "user_retry".
              params.put("retry", isAutoRetry ? "auto_retry" : "user_retry");
              params.put("gcm_based_network_retry", Boolean.toString(false));
              UploadLogger.addElapsedTime(params, elapsed);
              if (!StringUtils.isNullOrEmpty(retryReason)) {
                params.put("error_code", retryReason);
              }
              UploadLogger.logEvent(uploadLogger, AbrState.EVENT_RETRY, params, null);
            }
            ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState))
                .log(uploadOperation.waterfallId, "UploadManager", "enqueue_not_optimistic_upload_onUploadEnqueued");
            // Builds and shows the upload notification, showing progress while the operation is
            // ongoing.
            UploadNotificationManager notificationManager = (UploadNotificationManager) ServiceLocator.get(0, 40996, this.scopeState);
            if (!uploadOperation.isOptimistic) {
              UploadNotificationBuilder notificationBuilder = notificationManager.notificationBuilder;
              notificationBuilder.setShowProgress(UploadNotificationManager.isOngoing(notificationManager, uploadOperation));
              notificationBuilder.setProgress(uploadOperation.getUploadProgress());
              NotificationBuilder builder = new NotificationBuilder(notificationManager.context, "media_upload_notification_channel_id");
              builder.setSmallIcon(2131235339);
              builder.setContentTitle(notificationBuilder.getTitle(notificationManager.context, uploadOperation));
              builder.setContentText(UploadNotificationManager.buildContentText(notificationManager, notificationBuilder.getText(notificationManager.context), uploadOperation));
              builder.setContentIntent(UploadNotificationManager.buildContentIntent(notificationManager, uploadOperation));
              NotificationBuilder.setFlag(builder, 2, !UploadNotificationManager.isOngoing(notificationManager, uploadOperation));
              NotificationBuilder.setFlag(builder, 8, true);
              UploadNotificationManager.showNotification(notificationManager, uploadOperation, builder.build());
              // For a real edit, picks a toast message resource by media mix: photos only (a
              // different resource for more than one), one video, mixed media, or several videos.
              // Any other mix breaks out without a toast. No toast is posted when the edit carries
              // page-recommendation data.
              editToast: {
                if (uploadOperation.editPostParams != null && !uploadOperation.isOptimistic) {
                  ((StoryLogger) ServiceLocator.get(0, 16604, notificationManager.scopeState))
                      .log(uploadOperation.waterfallId, "UploadNotificationManager", "show_toast_for_edit");
                  EditPostParams editPostParams = uploadOperation.editPostParams;
                  ImmutableList composerMedia = ComposerMedia.fromMediaItems(uploadOperation.mediaItems);
                  ComposerPageRecommendationModel model;
                  if (editPostParams == null || (model = editPostParams.pageRecommendationModel) == null || model.recommendationData == null) {
                    // Pick the toast text resource for the kind of edited media.
                    int messageResId;
                    if (ComposerMediaUtil.containsOnlyPhotos(composerMedia)) {
                      int size = composerMedia.size();
                      messageResId = 2131888613;
                      if (size > 1) {
                        messageResId = 2131888614;
                      }
                    } else if (composerMedia.size() == 1 && ComposerMediaUtil.containsVideo(composerMedia)) {
                      messageResId = 2131888611;
                    } else if (ComposerMediaUtil.containsMixedMedia(composerMedia)) {
                      messageResId = 2131888615;
                    } else {
                      if (!(composerMedia.size() > 1 && ComposerMediaUtil.containsOnlyVideos(composerMedia))) {
                        break editToast;
                      }
                      messageResId = 2131888612;
                    }
                    // The toast is posted to the handler 750 ms later instead of being shown at
                    // once.
                    notificationManager.handler.postDelayed(new UploadNotificationMessageRunnable(notificationManager, messageResId), 750L);
                  }
                }
              }
              // A failure while posting MediaUploadEnqueuedEvent is logged and reported but does
              // not stop the enqueue.
              try {
                ((EventBus) notificationManager.eventBus).post(new MediaUploadEnqueuedEvent(uploadOperation));
                ((StoryLogger) ServiceLocator.get(0, 16604, notificationManager.scopeState))
                    .log(uploadOperation.waterfallId, "UploadNotificationManager",
                        "media_upload_enqueued_event_sent");
              } catch (Throwable th) {
                ((StoryLogger) ServiceLocator.get(0, 16604, notificationManager.scopeState))
                    .log(uploadOperation.waterfallId, "UploadNotificationManager",
                        "error_sending_upload_enqueued_event");
                notificationManager.errorReporter.reportError("Upload enqueued broadcast throwable", th);
              }
              if (notificationManager.loggingEnabled) {}
            }
          }
          // The service operation type is chosen in this order: video upload, then edit, then the
          // DIRECT publish method, then the remaining default.
          String operationType = uploadOperation.isVideoUpload() ? ConstantsHolder.get(597)
              : uploadOperation.isEditUpload() ? ConstantsHolder.get(810)
              : uploadOperation.publishMethod == PublishMethod.DIRECT ? ConstantsHolder.get(369) : ConstantsHolder.get(668);
          ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState)).log(uploadOperation.waterfallId, "UploadManager", "enqueue_updated_opType");
          // The service reads the operation from "uploadOp"; the viewer context is added only when
          // present.
          Bundle bundle = new Bundle();
          bundle.putParcelable("uploadOp", uploadOperation);
          ViewerContext viewerContext = uploadOperation.viewerContext;
          if (viewerContext != null) {
            bundle.putParcelable(ConstantStrings.get(19), viewerContext);
          }
          ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState)).log(uploadOperation.waterfallId, "UploadManager", "enqueue_updated_params");
          // The service operation is started before its PendingUpload is stored, so
          // queuedOperations only holds futures that already exist.
          ServiceOperation future = ((BlueServiceOperationFactory) ServiceLocator.getInstance(8992, this.scopeState)).newInstance(operationType, bundle, 1).start();
          ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState)).log(uploadOperation.waterfallId, "UploadManager", "enqueue_blue_service_started");
          PendingUpload newPendingUpload = new PendingUpload(future, uploadOperation);
          this.queuedOperations.put(uploadOperation.waterfallId, newPendingUpload);
          // A second optimistic enqueue is reported, and the newer entry then replaces the older
          // one.
          if (uploadOperation.isOptimistic) {
            if (this.queuedOptimisticUploadOperations.containsKey(uploadOperation.waterfallId)) {
              ((ErrorReporter2) ServiceLocator.get(5, 9850, this.scopeState)).report("MediaUpload", "optimistic-upload-double-enqueue");
            }
            this.queuedOptimisticUploadOperations.put(uploadOperation.waterfallId, newPendingUpload);
          }
          ((StoryLogger) ServiceLocator.get(9, 16604, this.scopeState)).log(uploadOperation.waterfallId, "UploadManager", "enqueue_set_queued_operation");
          UploadCrashMonitor uploadCrashMonitor = (UploadCrashMonitor) ServiceLocator.get(1, 40992, this.scopeState);
          if (uploadCrashMonitor.enabled) {
            uploadCrashMonitor.queuedOperationsWatcher.addOperation(uploadOperation);
          }
          // Now that the operation is running, it leaves the failed list. This may also unregister
          // the connectivity receiver when that list becomes empty.
          removeWaitingOperation(uploadOperation);
          // The callback runs on callbackExecutor and receives the same logger and isAutoRetry
          // used for this enqueue.
          FutureCallbacks.addCallback(future, new UploadCallback(this, uploadOperation, uploadLogger, isAutoRetry), this.callbackExecutor);
          endLogger = (StoryLogger) ServiceLocator.get(9, 16604, this.scopeState);
          endId = uploadOperation.waterfallId;
          endEvent = "enqueue_end";
        }
      }
    }
    // Every branch except the thrown IllegalArgumentException ends with exactly one end event,
    // naming the path taken.
    endLogger.log(endId, "UploadManager", endEvent);
  }

  /**
   * Enqueues when nothing is queued for the id, or when only an optimistic upload is queued, which
   * the real operation may replace.
   */
  public final void enqueueIfNotRunning(UploadOperation uploadOperation, UploadRequestType uploadRequestType, String retryReason) {
    ((BatchPinRenderer) ServiceLocator.get(6, 24946, this.scopeState)).assertOnThread();
    PendingUpload pendingUpload = this.queuedOperations.get(uploadOperation.waterfallId);
    if (pendingUpload == null || pendingUpload.operation.isOptimistic) {
      enqueue(uploadOperation, uploadRequestType, retryReason);
    }
  }

  /**
   * An optimistic operation is logged as cancelled, its future is cancelled, and it is ended. A
   * real operation is logged, its future and notification are cancelled, all its keyed entries are
   * cleared, any failed-list entry is removed and logged, and its files are cleaned.
   */
  public final void cancelUpload(UploadOperation uploadOperation, String actionSource) {
    ScopeState state = this.scopeState;
    ((BatchPinRenderer) ServiceLocator.get(6, 24946, state)).assertOnThread();
    OptimisticVideoUploadHelper.clearOptimisticUpload((OptimisticVideoUploadHelper) ServiceLocator.get(8, 17379, state), uploadOperation);
    boolean isOptimistic = uploadOperation.isOptimistic;
    UploadLoggerFactory uploadLoggerFactory = (UploadLoggerFactory) ServiceLocator.get(2, 40986, this.scopeState);
    if (isOptimistic) {
      UploadLogger uploadLogger = uploadLoggerFactory.create(uploadOperation);
      int sourceType = uploadOperation.getSourceType();
      Integer category = getUploadCategory(uploadOperation.uploadType);
      UploadInterruptionCause interruptionCause = uploadOperation.interruptionCause;
      long elapsed = this.clock.now() - uploadOperation.retryState.startTime;
      HashMap params = UploadLogger.buildParams(uploadLogger, "2.0", sourceType, category, UploadLogger.getUploadKey(uploadOperation));
      params.put("action_source", actionSource);
      UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
      UploadLogger.addInterruptionCause(params, interruptionCause);
      UploadLogger.addElapsedTime(params, elapsed);
      UploadLogger.logEvent(uploadLogger, AbrState.EVENT_OPTIMISTIC_CANCELLED, params, null);
      cancelOptimisticUpload(uploadOperation.waterfallId);
      endUploadInternal(this, uploadOperation);
      return;
    }
    UploadLogger uploadLogger = uploadLoggerFactory.create(uploadOperation);
    int sourceType = uploadOperation.getSourceType();
    Integer category = getUploadCategory(uploadOperation.uploadType);
    UploadInterruptionCause interruptionCause = uploadOperation.interruptionCause;
    long elapsed = this.clock.now() - uploadOperation.retryState.startTime;
    HashMap params = UploadLogger.buildParams(uploadLogger, "2.0", sourceType, category, UploadLogger.getUploadKey(uploadOperation));
    params.put("action_source", actionSource);
    UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
    UploadLogger.addInterruptionCause(params, interruptionCause);
    UploadLogger.addElapsedTime(params, elapsed);
    UploadLogger.logEvent(uploadLogger, AbrState.EVENT_CANCELLED, params, null);
    cancelLocalUpload(uploadOperation.waterfallId);
    ((UploadNotificationManager) ServiceLocator.get(0, 40996, this.scopeState)).cancelNotification(uploadOperation);
    // finishOperation clears the keyed maps but not waitingOperations, so the failed-list entry is
    // handled separately below.
    finishOperation(this, uploadOperation);
    // A failed-list entry with the same id must be real: checkState throws IllegalStateException
    // if it is optimistic.
    UploadOperation waitingOperation = findWaitingOperation(uploadOperation.waterfallId);
    if (waitingOperation != null) {
      Preconditions.checkState(!waitingOperation.isOptimistic);
      removeWaitingOperation(waitingOperation);
      UploadLogger waitingLogger = ((UploadLoggerFactory) ServiceLocator.get(2, 40986, this.scopeState)).create(waitingOperation);
      int waitingSourceType = waitingOperation.getSourceType();
      Integer waitingCategory = getUploadCategory(waitingOperation.uploadType);
      UploadInterruptionCause waitingCause = waitingOperation.interruptionCause;
      long waitingElapsed = this.clock.now() - waitingOperation.retryState.startTime;
      HashMap waitingParams = UploadLogger.buildParams(waitingLogger, "2.0", waitingSourceType, waitingCategory, UploadLogger.getUploadKey(waitingOperation));
      waitingParams.put("multi_success", "0");
      waitingParams.put("action_source", actionSource);
      UploadLogger.addOperationParams(waitingLogger, waitingParams, waitingOperation);
      UploadLogger.addInterruptionCause(waitingParams, waitingCause);
      UploadLogger.addElapsedTime(waitingParams, waitingElapsed);
      UploadLogger.logEvent(waitingLogger, AbrState.EVENT_FAILED_CANCELLED, waitingParams, null);
    }
    // Runs after the failed-list entry is removed, so when nothing else remains queued or waiting,
    // every persisted file is wiped.
    cleanupPersistedFiles(this, uploadOperation);
  }

  /**
   * Does nothing when the state does not change. Unpausing enqueues every held operation with the
   * Resume type. Pausing moves every queued operation into the resume map and cancels it; the
   * resulting failure then returns early, because the operation is found in that map.
   */
  public final synchronized void setPaused(boolean pause) {
    if (pause != this.paused) {
      this.paused = pause;
      if (!pause) {
        Iterator<UploadOperation> iterator = this.operationsWaitingForResume.values().iterator();
        while (iterator.hasNext()) {
          UploadOperation uploadOperation = iterator.next();
          // Removed before enqueue runs. With paused now false, enqueue starts the operation
          // instead of adding it back to this map.
          iterator.remove();
          enqueue(uploadOperation, UploadRequestType.Resume, "Upload resume");
        }
      } else {
        // A snapshot is used because entries are removed from queuedOperations inside the loop.
        Iterator iterator = ((ImmutableCollection) ImmutableList.copyOf(this.queuedOperations.values())).iterator();
        while (iterator.hasNext()) {
          UploadOperation uploadOperation = ((PendingUpload) iterator.next()).operation;
          String waterfallId = uploadOperation.waterfallId;
          // Recorded for resume before the cancel, so the failure handler sees the operation as
          // held rather than failed.
          this.operationsWaitingForResume.put(waterfallId, uploadOperation);
          if (this.queuedOperations.containsKey(waterfallId)) {
            cancelLocalUpload(waterfallId);
            this.queuedOperations.remove(waterfallId);
          }
        }
      }
    }
  }

  public final boolean isUserRetryAllowed(UploadOperation uploadOperation) {
    if (!this.operationsWaitingForWifi.containsKey(uploadOperation.waterfallId) && !this.operationsWaitingForResume.containsKey(uploadOperation.waterfallId) && !this.queuedOperations.containsKey(uploadOperation.waterfallId)) {
      long now = this.clock.now();
      UploadRetryState uploadRetryState = uploadOperation.retryState;
      // Allowed for fewer than 10 failures and within 12 hours of the last retry.
      if (uploadRetryState.failureCount < 10) {
        // With lastRetryTime 1,000,000 ms, the limit is 44,200,000. At now = 43,000,000 a retry is
        // allowed; at now = 45,000,000 it is not.
        return uploadRetryState.lastRetryTime + 43200000L > now;
      }
      return false;
    }
    return false;
  }

  /**
   * True when the operation is queued, parked for Wi‑Fi or resume, or on the failed list.
   */
  public final boolean isUploadPending(String waterfallId) {
    return this.queuedOperations.containsKey(waterfallId) || this.operationsWaitingForWifi.containsKey(waterfallId) || this.operationsWaitingForResume.containsKey(waterfallId) || findWaitingOperation(waterfallId) != null;
  }

  /**
   * Returns true as soon as a failed operation with the id is found, even when enqueueIfNotRunning
   * skips it because it is already running. Returns false when no failed operation matches.
   */
  public final boolean retryWaitingOperation(String waterfallId, UploadRequestType uploadRequestType) {
    String reason = uploadRequestType == UploadRequestType.UserRetry ? "Composer user retry" : "Composer auto retry";
    for (UploadOperation uploadOperation : this.waitingOperations) {
      if (Objects.equal(uploadOperation.waterfallId, waterfallId)) {
        enqueueIfNotRunning(uploadOperation, uploadRequestType, reason);
        return true;
      }
    }
    return false;
  }

  /**
   * An optimistic operation is ended and logged as aborted (when cancelled) or failed. For a real
   * operation: park and restart cases return early; otherwise the interruption cause and records
   * are derived, counters updated, and the operation moved to the failed list unless cancelled. It
   * is then finished, a retry alarm is set or the retry loop logged, and files are cleaned when a
   * retry cannot help.
   */
  public static void handleUploadFailureInternal(UploadManager uploadManager, UploadOperation uploadOperation, boolean autoRetry, Throwable th) {
    Throwable failure = th;
    String waterfallId = uploadOperation.waterfallId;
    ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState)).log(waterfallId, "UploadManager", StringUtils2.concat("upload_failure_start autoRetry=", autoRetry));
    StoryLogger endLogger;
    String endEvent;
    if (uploadOperation.isOptimistic) {
      endUploadInternal(uploadManager, uploadOperation);
      // A CancellationException, or a ServiceException whose error code is CANCELLED, counts as an
      // abort instead of a failure.
      if (th instanceof CancellationException
          || (th instanceof ServiceException && ((ServiceException) th).errorCode == ErrorCategory.CANCELLED)) {
        UploadLogger uploadLogger = ((UploadLoggerFactory) ServiceLocator.get(2, 40986, uploadManager.scopeState)).create(uploadOperation);
        int sourceType = uploadOperation.getSourceType();
        Integer category = getUploadCategory(uploadOperation.uploadType);
        UploadInterruptionCause interruptionCause = uploadOperation.interruptionCause;
        long elapsed = uploadManager.clock.now() - uploadOperation.retryState.startTime;
        HashMap params = UploadLogger.buildParams(uploadLogger, "2.0", sourceType, category, UploadLogger.getUploadKey(uploadOperation));
        params.put("multi_success", "0");
        params.put("action_source", "Exception");
        UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
        UploadLogger.addInterruptionCause(params, interruptionCause);
        UploadLogger.addElapsedTime(params, elapsed);
        UploadLogger.logEvent(uploadLogger, AbrState.EVENT_OPTIMISTIC_ABORTED, params, null);
      } else {
        UploadInterruptionCause interruptionCause = null;
        UploadRecords uploadRecords;
        // The cause and records come from the ServiceException's result bundle or from a
        // PartialUploadException. Any other throwable yields neither.
        if (th instanceof ServiceException) {
          Parcelable resultData = (Parcelable) ((ServiceException) th).result.getResultData();
          if (resultData instanceof Bundle) {
            Bundle bundle = (Bundle) resultData;
            interruptionCause = (UploadInterruptionCause) bundle.getParcelable("interruption_cause");
            uploadRecords = (UploadRecords) bundle.getParcelable("upload_records");
          } else {
            uploadRecords = null;
          }
        } else if (th instanceof PartialUploadException) {
          PartialUploadException partialUploadException = (PartialUploadException) th;
          interruptionCause = partialUploadException.mCause;
          uploadRecords = partialUploadException.mUploadRecords;
        } else {
          uploadRecords = null;
        }
        // When either value is missing, a cause is built by interpreting a wrapping
        // RuntimeException, and an empty record set is used, so the log below always has both.
        if (interruptionCause == null || uploadRecords == null) {
          interruptionCause = new UploadInterruptionCause(((APAProviderShapeNoArgs) ServiceLocator.get(11, 25397, uploadManager.scopeState))
              .interpretException(new RuntimeException("Missing UploadInterruptionCause", th), false));
          uploadRecords = new UploadRecords(new HashMap<>());
        }
        UploadLogger uploadLogger = ((UploadLoggerFactory) ServiceLocator.get(2, 40986, uploadManager.scopeState)).create(uploadOperation);
        int sourceType = uploadOperation.getSourceType();
        Integer category = getUploadCategory(uploadOperation.uploadType);
        int multiSuccess = ImmutableMap.copyOf(uploadRecords.records).size();
        long elapsed = uploadManager.clock.now() - uploadOperation.retryState.startTime;
        HashMap params = UploadLogger.buildParams(uploadLogger, "2.0", sourceType, category, UploadLogger.getUploadKey(uploadOperation));
        UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
        params.put("multi_success", Integer.toString(multiSuccess));
        UploadLogger.addInterruptionCause(params, interruptionCause);
        UploadLogger.addElapsedTime(params, elapsed);
        UploadLogger.logEvent(uploadLogger, AbrState.EVENT_OPTIMISTIC_FAILED, params, null);
      }
      endLogger = (StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState);
      endEvent = "upload_failure_end_optimistic";
    } else {
      // Any throwable inside this block is logged and reported instead of propagating to the
      // caller.
      try {
        if (uploadOperation.uploadType.equals(UploadOperationType.PROFILE_PIC)) {
          ((BroadcastManagerProvider) ServiceLocator.get(10, 26260, uploadManager.scopeState)).sendBroadcast(new Intent("profile pic update failed"));
        }
        // The operation was cancelled on purpose by deferUntilNetwork or setPaused and is already
        // parked, so it is not treated as failed. The return skips the final end log.
        if (uploadManager.operationsWaitingForWifi.containsKey(uploadOperation.waterfallId) || uploadManager.operationsWaitingForResume.containsKey(uploadOperation.waterfallId)) {
          ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState))
              .log(waterfallId, "UploadManager", "upload_failure_end_operations_waiting");
          return;
        }
        UploadOperation restartOperation = uploadManager.operationsToRestart.get(uploadOperation.waterfallId);
        if (restartOperation != null) {
          // The cancelled run is finished first so that its keyed entries are cleared before the
          // restart operation is enqueued under the same waterfallId.
          finishOperation(uploadManager, uploadOperation);
          uploadManager.enqueue(restartOperation, UploadRequestType.UserRestart, "User requested upload restart");
          ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState)).log(waterfallId, "UploadManager", "upload_failure_end_restarted");
          return;
        }
        // Kept so that the cancellation log can report the cause from before this failure.
        UploadInterruptionCause previousCause = uploadOperation.interruptionCause;
        UploadInterruptionCause uploadInterruptionCause = null;
        uploadOperation.setInterruptionCause(null);
        uploadOperation.uploadRecords = null;
        // Only an auto-retry attempt stamps lastAttemptTime here.
        if (autoRetry) {
          long now = uploadManager.clock.now();
          uploadOperation.retryState.lastAttemptTime = now;
        }
        UploadRecords uploadRecords;
        // A null throwable is replaced with Throwable("null") so that the later checks and the
        // report have an object to use; with no records, the missing-cause path below builds a
        // cause for it.
        if (th == null) {
          ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState)).log(waterfallId, "UploadManager", "upload_failure_t_was_null");
          failure = new Throwable("null");
          uploadRecords = null;
        } else if (th instanceof ServiceException) {
          ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState))
              .log(waterfallId, "UploadManager", "upload_failure_t_was_service_exception");
          Parcelable resultData = (Parcelable) ((ServiceException) th).result.getResultData();
          if (resultData instanceof Bundle) {
            Bundle bundle = (Bundle) resultData;
            uploadInterruptionCause = (UploadInterruptionCause) bundle.getParcelable("interruption_cause");
            uploadRecords = (UploadRecords) bundle.getParcelable("upload_records");
          } else {
            uploadRecords = null;
          }
        } else if (th instanceof PartialUploadException) {
          ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState))
              .log(waterfallId, "UploadManager", "upload_failure_t_was_partial_upload_exception");
          PartialUploadException partialUploadException = (PartialUploadException) th;
          uploadInterruptionCause = partialUploadException.mCause;
          uploadRecords = partialUploadException.mUploadRecords;
        } else {
          uploadRecords = null;
        }
        uploadOperation.setInterruptionCause(uploadInterruptionCause);
        uploadOperation.uploadRecords = uploadRecords;
        // Failures that are not network errors are counted separately.
        if (uploadInterruptionCause != null && !uploadInterruptionCause.networkError) {
          ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState)).log(waterfallId, "UploadManager", "upload_failure_not_network_error");
          uploadOperation.retryState.nonNetworkFailureCount++;
        }
        boolean restartedElsewhere = false;
        boolean cleanupFiles;
        // When a retry might work, failureCount is folded into totalFailureCount and the persisted
        // files are kept for the retry. Otherwise the files are cleaned at the end.
        if (uploadInterruptionCause != null && uploadInterruptionCause.mightRetry) {
          ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState)).log(waterfallId, "UploadManager", "upload_failure_retry_might_work");
          UploadRetryState uploadRetryState = uploadOperation.retryState;
          uploadRetryState.totalFailureCount += uploadRetryState.failureCount;
          uploadRetryState.failureCount = 0;
          cleanupFiles = false;
        } else {
          cleanupFiles = true;
        }
        if (DEBUG_LOGGING) {
          failure.toString();
        }
        // A cancelled operation is not added to the failed list. The cancellation is logged only
        // when no real run of the same id is in startedOperations.
        if (failure instanceof CancellationException
            || (failure instanceof ServiceException && ((ServiceException) failure).errorCode == ErrorCategory.CANCELLED)) {
          ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState)).log(waterfallId, "UploadManager", "upload_failure_operation_canceled");
          ((UploadNotificationManager) ServiceLocator.get(0, 40996, uploadManager.scopeState)).cancelNotification(uploadOperation);
          synchronized (uploadManager) {
            UploadOperation startedOperation = uploadManager.startedOperations.get(uploadOperation.waterfallId);
            if (startedOperation != null && !startedOperation.isOptimistic) {
              restartedElsewhere = true;
            }
          }
          if (!restartedElsewhere) {
            UploadLogger uploadLogger = ((UploadLoggerFactory) ServiceLocator.get(2, 40986, uploadManager.scopeState)).create(uploadOperation);
            // For a video upload with a non-zero source type, the cancellation is logged with the
            // first video's asset id; otherwise a generic EVENT_FAILED_CANCELLED event is logged.
            if (uploadOperation.hasVideo && uploadOperation.getSourceType() != 0) {
              String assetId = ((MediaItem) TranscodeController.getVideoItem(uploadOperation)).getAssetId();
              UploadLogger.logWithMedia(uploadLogger, uploadLogger.createEvent("2.1", AbrState.TYPE_MEDIA, uploadOperation.getComposerSessionId(), assetId), uploadOperation, false);
            } else {
              int sourceType = uploadOperation.getSourceType();
              Integer category = getUploadCategory(uploadOperation.uploadType);
              long elapsed = uploadManager.clock.now() - uploadOperation.retryState.startTime;
              HashMap params = UploadLogger.buildParams(uploadLogger, "2.0", sourceType, category, UploadLogger.getUploadKey(uploadOperation));
              params.put("multi_success", "0");
              params.put("action_source", "Exception");
              UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
              UploadLogger.addInterruptionCause(params, previousCause);
              UploadLogger.addElapsedTime(params, elapsed);
              UploadLogger.logEvent(uploadLogger, AbrState.EVENT_FAILED_CANCELLED, params, null);
            }
          }
        } else {
          // Same fallback as on the optimistic path, but the synthesized cause and the empty
          // records are also stored on the operation, so later steps and notifications see them.
          if (uploadInterruptionCause == null || uploadRecords == null) {
            ((ErrorReporter2) ServiceLocator.get(5, 9850, uploadManager.scopeState))
                .reportSoft("UploadManager", "Missing UploadInterruptionCause", failure);
            ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState)).log(waterfallId, "UploadManager", "upload_failure_cause_missing");
            uploadInterruptionCause = new UploadInterruptionCause(((APAProviderShapeNoArgs) ServiceLocator.get(11, 25397,
                uploadManager.scopeState)).interpretException(new RuntimeException("Missing UploadInterruptionCause", failure), false));
            uploadOperation.setInterruptionCause(uploadInterruptionCause);
            uploadRecords = new UploadRecords(new HashMap<>());
            uploadOperation.uploadRecords = uploadRecords;
          }
          // When a retry is not expected to help, the failure is still logged. addWaitingOperation
          // then runs regardless and keeps the operation only when canRetry allows.
          if (!uploadInterruptionCause.mightRetry) {
            ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState)).log(waterfallId, "UploadManager", "upload_failure_will_not_retry");
            UploadLogger uploadLogger = ((UploadLoggerFactory) ServiceLocator.get(2, 40986, uploadManager.scopeState)).create(uploadOperation);
            int sourceType = uploadOperation.getSourceType();
            Integer category = getUploadCategory(uploadOperation.uploadType);
            int multiSuccess = ImmutableMap.copyOf(uploadRecords.records).size();
            long elapsed = uploadManager.clock.now() - uploadOperation.retryState.startTime;
            HashMap params = UploadLogger.buildParams(uploadLogger, "2.0", sourceType, category, UploadLogger.getUploadKey(uploadOperation));
            UploadLogger.addOperationParams(uploadLogger, params, uploadOperation);
            params.put("multi_success", Integer.toString(multiSuccess));
            UploadLogger.addInterruptionCause(params, uploadInterruptionCause);
            UploadLogger.addElapsedTime(params, elapsed);
            UploadLogger.logEvent(uploadLogger, AbrState.EVENT_FAILURE_NO_RETRY, params, null);
          }
          uploadManager.addWaitingOperation(uploadOperation);
        }
        // Runs for every path that reaches this point, including cancellation, so the operation's
        // keyed entries are cleared before retry scheduling.
        finishOperation(uploadManager, uploadOperation);
        if (uploadOperation.isNetworkError()) {
          UploadRetryPolicy uploadRetryPolicy = uploadManager.retryPolicy;
          UploadProgressHolder progress = uploadRetryPolicy.progress;
          progress.batteryLevel = progress.batteryMonitor.getBatteryLevel();
          progress.chargeState = progress.batteryMonitor.getChargeState();
          UploadProgressHolder batteryState = uploadRetryPolicy.progress;
          float batteryLevel = batteryState.batteryLevel;
          // Retry sooner when the battery is charging or well charged.
          long intervalMs;
          // Intervals: unknown level 10 min; below 5% 20 min; charging or full 3 min; below 20% 20
          // min; below 30% 10 min; otherwise 3 min. For example, 25% and not charging gives 600000
          // ms.
          if (batteryLevel != -1.0F) {
            if (!(batteryLevel < 0.05F)) {
              BatteryChargeState chargeState = batteryState.chargeState;
              boolean charging = chargeState == BatteryChargeState.CHARGING_USB || chargeState == BatteryChargeState.CHARGING_AC
                  || chargeState == BatteryChargeState.CHARGING_WIRELESS || chargeState == BatteryChargeState.FULL;
              if (!charging) {
                if (batteryLevel < 0.2F) {
                  intervalMs = 1200000L;
                } else if (batteryLevel < 0.3F) {
                  intervalMs = 600000L;
                } else {
                  intervalMs = 180000L;
                }
              } else {
                intervalMs = 180000L;
              }
            } else {
              intervalMs = 1200000L;
            }
          } else {
            intervalMs = 600000L;
          }
          // The alarm time is absolute: the policy clock's current time plus the chosen interval.
          long retryTime = uploadRetryPolicy.clock.now() + intervalMs;
          ((UploadAlarmScheduler) ServiceLocator.get(3, 9306, uploadManager.scopeState)).scheduleRetryAt(retryTime);
          ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState))
              .log(waterfallId, "UploadManager", StringUtils2.concatLong("upload_failure_network_error intervalMs=", intervalMs));
        } else {
          // Non-network failures are not given a timed retry; the retry loop is logged instead,
          // which also refreshes the auto-retry flags.
          uploadManager.logRetryLoop();
          ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState)).log(waterfallId, "UploadManager", "upload_failure_non_network_error");
        }
        // Skipped when the interruption cause says a retry might work, so a later retry can reuse
        // the persisted files.
        if (cleanupFiles) {
          cleanupPersistedFiles(uploadManager, uploadOperation);
        }
      } catch (Throwable th3) {
        ((StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState)).log(waterfallId, "UploadManager", "upload_failure_exception_thrown");
        ((ErrorReporter2) ServiceLocator.get(5, 9850, uploadManager.scopeState)).reportError("UploadManager onFailure throwable", th3);
      }
      endLogger = (StoryLogger) ServiceLocator.get(9, 16604, uploadManager.scopeState);
      endEvent = "upload_failure_end";
    }
    // Not reached by the early returns for parked and restarted operations, which log their own
    // end events.
    endLogger.log(waterfallId, "UploadManager", endEvent);
  }
}
