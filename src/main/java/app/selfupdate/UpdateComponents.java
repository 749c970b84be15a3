/*
 * Holds the process-wide set of self-update collaborators and builds each one lazily on first
 * request, mostly from the UpdateEnvironment given to the constructor. The static instance must be
 * set before getInstance is called. Until then, enqueue holds initialization actions in a list;
 * afterwards it posts them straight to the background handler. Every lazy getter locks the same
 * UpdateComponents object, including the static getBackgroundHandler and getStorage, so two
 * threads cannot build the same component at once. getTaskManager pulls the others together into
 * the single UpdateTaskManager.
 */
package app.selfupdate;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that lazily creates the self-update components from an {@code UpdateEnvironment}.
 */
public final class UpdateComponents {
  public static UpdateComponents instance;
  // Initializers queued until the singleton is available.
  public static final List<InitializationAction> pendingInitializations = new ArrayList<>();

  /**
   * Synchronized on the class, so the isInitialized check and the following post or add happen as
   * one step against the other class-synchronized methods.
   */
  public static synchronized void enqueue(final InitializationAction initializer) {
    if (isInitialized()) {
      final UpdateComponents updateComponents = getInstance();
      // Once the singleton exists, the action runs on the background HandlerThread rather than on
      // the caller's thread.
      getBackgroundHandler(updateComponents).post(
          new InitializationRunnable(initializer, updateComponents));
    } else {
      pendingInitializations.add(initializer);
    }
  }

  /**
   * Returns the {@code UpdateComponents} singleton, which must already have been set.
   */
  public static synchronized UpdateComponents getInstance() {
    Checks.checkState(instance != null);
    return instance;
  }

  public static synchronized boolean isInitialized() {
    return instance != null;
  }

  public final UpdateEnvironment config;

  private EventLogger3 logger;
  public ContextFileHelper contextFileHelper;
  private Handler backgroundHandler;
  /**
   * The value -1 marks the version code as not yet read.
   */
  private int versionCode = -1;
  /**
   * These public fields may be assigned before first use. Each getter builds its component only
   * while the field is null, so a preassigned value is returned as is.
   */
  public Context context;
  public PackageManager packageManager;
  public Handler handler;
  private SharedPreferences preferences;
  public InjectProvider stateProvider;
  public UpdateScheduler2 scheduler;
  public DownloadManager downloadManager;
  public InjectProvider verifierProvider;
  private UpdateStorage storage;
  public UpdateNotifier notifier;
  public ApkInstaller apkInstaller;
  public UpdateDependency dependency;
  public UpdateInfoProvider updateInfoProvider;
  public PackageSignatureProvider signatureInfoProvider;
  public ApkInstallHelper apkInstallHelper;
  public UpdateRequestStore updateRequestStore;
  public ApkDiffPatcher diffPatcher;

  public OrphanFileCleaner orphanFileCleaner;
  private UpdateTaskManager taskManager;

  public String appKey;

  public UpdateComponents(final UpdateEnvironment config) {
    this.config = config;
  }

  public final synchronized int getVersionCode() {
    if (versionCode == -1) {
      try {
        // Reads this app's own version code once. Failing to find its own package is rethrown as
        // an unchecked exception.
        versionCode = getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
      } catch (PackageManager.NameNotFoundException e) {
        throw new RuntimeException("Own PackageInfo not found!", e);
      }
    }

    return versionCode;
  }

  private synchronized PackageManager getPackageManager() {
    if (packageManager == null) {
      packageManager = getContext().getPackageManager();
    }

    return packageManager;
  }

  public final synchronized Context getContext() {
    if (context == null) {
      context = config.getContext();
    }

    return context;
  }

  public final synchronized SharedPreferences getPreferences() {
    if (preferences == null) {
      // Opens the appupdate_preferences file with mode 0 and keeps the result for later calls.
      preferences = getContext().getSharedPreferences("appupdate_preferences", 0);
    }

    return preferences;
  }

  public final synchronized EventLogger3 getLogger() {
    if (logger == null) {
      logger = config.getLogger();
    }

    return logger;
  }

  private synchronized DownloadManager getDownloadManager() {
    if (downloadManager == null) {
      // The service name comes from ConstantStrings, and the result is cast to DownloadManager.
      downloadManager = (DownloadManager) getContext().getSystemService(ConstantStrings.getString(99));
    }

    return downloadManager;
  }

  /**
   * Lazily builds the task manager from the other components.
   */
  public final synchronized UpdateTaskManager getTaskManager() {
    // Built only while taskManager is null, so the dependencies below are gathered once per
    // instance and in this order.
    if (taskManager == null) {
      final Context context = getContext();
      final DownloadManager downloadManager = getDownloadManager();
      // The getContext() call above has already filled this.context, so the verifier receives a
      // non-null field. The choice between the two checkers is fixed when the task manager is
      // built.
      final SignatureChecker verifier = config.useModernSignatureVerifier()
              ? new SignatureVerifier(this.context)
              : new LegacySignatureChecker();
      final InjectProvider verifierProvider = getVerifierProvider();
      // The diff patcher provider is read from config here and is not cached in a field.
      final InjectProvider diffPatcherProvider = config.getDiffPatcherProvider();
      final UpdateNotifier notifier = getNotifier();
      final Handler handler = getBackgroundHandler(this);
      final EventLogger3 logger = getLogger();
      final ApkInstallHelper apkInstallHelper = getApkInstallHelper();
      final UpdateStorage storage = getStorage(this);
      final SharedPreferences preferences = getPreferences();
      final InjectProvider stateProvider = getStateProvider();
      final UpdateInfoProvider updateInfoProvider = getUpdateInfoProvider();
      final UpdateRequestStore updateRequestStore = getUpdateRequestStore();
      final int versionCode = getVersionCode();
      final boolean patchingSupported = isPatchingSupported();
      final UpdateScheduler2 scheduler = getScheduler();

      taskManager =
          new UpdateTaskManager(
              context,
              downloadManager,
              verifier,
              verifierProvider,
              diffPatcherProvider,
              notifier,
              handler,
              logger,
              apkInstallHelper,
              storage,
              preferences,
              stateProvider,
              updateInfoProvider,
              updateRequestStore,
              versionCode,
              patchingSupported,
              scheduler);
    }
    return taskManager;
  }

  public static Handler getBackgroundHandler(final UpdateComponents updateComponents) {
    // Locks on the instance, the same monitor the synchronized instance methods use, so handler
    // creation cannot race with them.
    synchronized (updateComponents) {
      if (updateComponents.backgroundHandler == null) {
        // The thread runs at background priority and reports uncaught exceptions through a
        // LoggingExceptionHandler. It is started before getLooper so a looper exists for the
        // Handler.
        final HandlerThread t = new HandlerThread("AppUpdate-background", THREAD_PRIORITY_BACKGROUND);
        final EventLogger3 logger;
        logger = updateComponents.getLogger();
        t.setUncaughtExceptionHandler(new LoggingExceptionHandler(logger));
        t.start();
        updateComponents.backgroundHandler = new Handler(t.getLooper());
      }
      return updateComponents.backgroundHandler;
    }
  }

  public static UpdateStorage getStorage(final UpdateComponents updateComponents) {
    synchronized (updateComponents) {
      if (updateComponents.storage == null) {
        final Context context = updateComponents.getContext();
        final EventLogger3 logger = updateComponents.getLogger();
        // The Android N check is handed to UpdateStorage as a constructor flag.
        final boolean isNougatOrLater = updateComponents.isNougatOrLater();
        updateComponents.storage = new UpdateStorage(context, logger, isNougatOrLater);
      }
      return updateComponents.storage;
    }
  }

  private synchronized InjectProvider getStateProvider() {
    if (stateProvider == null) {
      stateProvider = new StateProvider(this);
    }

    return stateProvider;
  }

  private synchronized UpdateInfoProvider getUpdateInfoProvider() {
    if (updateInfoProvider == null) {
      updateInfoProvider = config.getUpdateInfoProvider();
    }

    return updateInfoProvider;
  }

  private synchronized PackageSignatureProvider getSignatureInfoProvider() {
    if (signatureInfoProvider == null) {
      signatureInfoProvider = config.getSignatureInfoProvider();
    }

    return signatureInfoProvider;
  }

  private synchronized UpdateScheduler2 getScheduler() {
    if (scheduler == null) {
      scheduler = config.getScheduler();
    }

    return scheduler;
  }

  private synchronized InjectProvider getVerifierProvider() {
    if (verifierProvider == null) {
      verifierProvider = config.getVerifierProvider();
    }

    return verifierProvider;
  }

  private synchronized UpdateNotifier getNotifier() {
    if (notifier == null) {
      notifier = new UpdateNotifier(getContext());
    }

    return notifier;
  }

  private synchronized ApkInstallHelper getApkInstallHelper() {
    if (apkInstallHelper == null) {
      apkInstallHelper = new ApkInstallHelper(getContextFileHelper(), getSignatureInfoProvider());
    }

    return apkInstallHelper;
  }

  private synchronized UpdateRequestStore getUpdateRequestStore() {
    if (updateRequestStore == null) {
      updateRequestStore = config.getUpdateRequestStore();
    }

    return updateRequestStore;
  }

  /**
   * Not cached: the config is asked on every call, though getTaskManager calls this only while
   * building.
   */
  private synchronized boolean isPatchingSupported() {
    return config.isPatchingSupported();
  }

  private synchronized ContextFileHelper getContextFileHelper() {
    if (contextFileHelper == null) {
      contextFileHelper = new ContextFileHelper(getContext());
    }
    return contextFileHelper;
  }

  public final synchronized boolean isNougatOrLater() {
    // True on API level N and above.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
  }
}
