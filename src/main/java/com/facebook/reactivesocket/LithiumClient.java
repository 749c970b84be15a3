/*
 * Lazily builds one process-wide client that starts a dedicated event-loop thread and, on demand,
 * a native gateway connection bound to that thread. getGatewayConnection assembles the connection
 * from preferences, gatekeepers and experiment settings, then caches it. The static onLogout,
 * onLocaleChanged and onPrefChanged hooks close the cached connection so the next call rebuilds it
 * with current settings. onBackground and onForeground reach only a connection that already
 * exists. Every read or write of the cached connection happens under this object's monitor.
 */
package com.facebook.reactivesocket;

import app.selfupdate.AppSessionInfo;
import app.selfupdate.AppStateProvider;
import app.selfupdate.BatchPinRenderer;
import app.selfupdate.BroadcastManagerProvider;
import app.selfupdate.BroadcastReceiverBuilder;
import app.selfupdate.Clock2;
import app.selfupdate.ClockProvider;
import app.selfupdate.ConstantStrings;
import common.ExperimentConfigReader;
import common.GatekeeperUtils;
import common.GatewayConfig;
import app.selfupdate.HandlerFactory;
import app.selfupdate.Injector;
import common.JsonFactory;
import common.JsonMapper;
import app.selfupdate.JsonMapperHolder;
import common.LifecycleCallback;
import app.selfupdate.LocaleChangeReceiver;
import common.LocalBroadcastManagerProvider;
import common.LithiumState;
import common.LithiumThread;
import common.LiveQueryConfig;
import common.LogoutReceiver;
import common.PrefChangeListener;
import common.PrefKey;
import app.selfupdate.PrefKey2;
import app.selfupdate.PrefsHolder;
import common.PreferenceChangeListener;
import app.selfupdate.ScopeContextPool;
import app.selfupdate.ScopeState;
import common.ServiceLocator;
import common.SharedPreferencesProvider;
import app.selfupdate.StringUtils;
import app.selfupdate.Preconditions2;
import common.ViewerContextManager;
import common.ViewerContextManagerProvider;
import app.selfupdate.AdapterRegistry;

import android.os.Handler;

import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.reactivesocket.liger.GatewayConnectionImpl;
import com.google.common.base.ExtraObjectsMethodsForWeb;
import com.google.common.collect.ImmutableSet;

import javax.inject.Singleton;

/**
 * Singleton client that owns the Lithium gateway connection and its event base thread.
 */
@Singleton
public class LithiumClient implements LifecycleCallback {
  /**
   * Volatile so the unlocked null check in the factory method sees a fully constructed client
   * published by another thread.
   */
  private static volatile LithiumClient instance;
  private ScopeState injectionContext;

  private final LiveQueryConfig mLiveQueryGK;
  public final FbSharedPreferences mFbSharedPreferences;
  private final JsonFactory mJsonFactory;
  private final ViewerContextManager mViewerContextManager;
  private final Clock2 mClock;
  private final AppSessionInfo mAppStateManager;

  private GatewayConnection mGatewayConnection;
  private final LithiumThread mLithiumThread;
  private LifecycleHandler mLifecycleHandler;

  private LithiumState state;
  public final Handler mBackgroundHandlerThread;
  public PreferenceChangeListener mPreferenceChangeListener;

  public static final PrefKey2 LITHIUM_PREFERENCE = (PrefKey2) ((PrefKey) PrefsHolder.rootConfig).forPath("lithium/");
  public static final PrefKey2 SERVER_OVERRIDE_PREFERENCE =
    (PrefKey2) ((PrefKey) LITHIUM_PREFERENCE).forPath("server_override");
  public static final PrefKey2 STAGING_PREFERENCE = (PrefKey2) ((PrefKey) LITHIUM_PREFERENCE).forPath("staging2");

  /**
   * Builds the client only while the field is null and ScopeContextPool.obtain returns a context.
   * If obtain returns null, nothing is built and the current field value, possibly null, is
   * returned.
   */
  public static final LithiumClient $ul_$xXXcom_facebook_reactivesocket_LithiumClient$xXXFACTORY_METHOD(
    Injector lightweightInjector) {
    if (instance == null) {
      synchronized (LithiumClient.class) {
        ScopeContextPool reusableContext = ScopeContextPool.obtain(instance, lightweightInjector);
        if (reusableContext != null) {
          try {
            Injector appInjector = lightweightInjector.getApplicationInjector();
            instance = new LithiumClient(
              appInjector,
              AdapterRegistry.get(appInjector),
              AppStateProvider.get(appInjector),
              LocalBroadcastManagerProvider.get(appInjector),
              new LithiumThread(),
              AppSessionInfo.get(appInjector),
              AndroidLifecycleHandler.get(appInjector));
          } finally {
            // Released in finally so the context goes back even when the constructor throws.
            reusableContext.release();
          }
        }
      }
    }

    return instance;
  }

  /**
   * Blocks until the event-loop thread has published its EventBase, so it must run off the UI
   * thread. Receivers and the preference listener are registered only after the EventBase exists
   * and the state is set.
   */
  public LithiumClient(
    Injector injector,
    BatchPinRenderer graphQLBatchTail,
    BroadcastManagerProvider broadcastManagerProvider,
    BroadcastManagerProvider localBroadcastManagerProvider,
    LithiumThread lithiumThread,
    AppSessionInfo appStateManager,
    LifecycleHandler lifecycleHandler) {
    injectionContext = new ScopeState(1, injector);
    mViewerContextManager = ViewerContextManagerProvider.get(injector);
    mLiveQueryGK = LiveQueryConfig.get(injector);

    mFbSharedPreferences = SharedPreferencesProvider.get(injector);
    mJsonFactory = ((JsonMapper) JsonMapperHolder.get()).createJsonFactory();
    mBackgroundHandlerThread = HandlerFactory.get(injector);
    mClock = ClockProvider.get();

    mLithiumThread = lithiumThread;
    mAppStateManager = appStateManager;
    mLifecycleHandler = lifecycleHandler;
    // Registers this client for lifecycle events on the handler that is later passed to every
    // gateway connection.
    mLifecycleHandler.setLifecycleCallback(this);
    // The wait below can block, so calling this constructor on the UI thread fails here before any
    // thread is started.
    graphQLBatchTail.assertOffMainThread("LithiumClient must be constructed off the UI thread");
    new Thread(lithiumThread, "Lithium-EventBase").start();
    synchronized (lithiumThread) {
      // The loop covers the thread publishing eventBase before the wait begins, and spurious
      // wakeups. LithiumThread must notify on its own monitor after setting eventBase. Interrupts
      // are swallowed, so this returns only once eventBase is non-null.
      while (lithiumThread.eventBase == null) {
        try {
          lithiumThread.wait();
        } catch (InterruptedException e) {
        }
      }
    }

    // The starting state mirrors whether the app is paused at construction time.
    this.state = appStateManager.isPaused() ? LithiumState.PAUSED : LithiumState.AVAILABLE;

    // LogoutReceiver
    BroadcastReceiverBuilder logoutReceiverFactory = broadcastManagerProvider.newBuilder();
    // Logout broadcasts are delivered on the background handler, not the UI thread.
    logoutReceiverFactory.addReceiver(ConstantStrings.$const$string(426), new LogoutReceiver(this));
    logoutReceiverFactory.setHandler(this.mBackgroundHandlerThread);
    logoutReceiverFactory.build().start();

    // PreferenceChangeListener
    mPreferenceChangeListener = new PrefChangeListener(this);
    // Only these two keys are watched, the same two that getGatewayConnection reads for the URL
    // override and staging.
    mFbSharedPreferences.registerOnSharedPreferenceChangeListener(
      ImmutableSet.of(
        SERVER_OVERRIDE_PREFERENCE,
        STAGING_PREFERENCE),
      mPreferenceChangeListener);

    // LocaleChangeReceiver
    BroadcastReceiverBuilder localeChangeReceiverFactory = localBroadcastManagerProvider.newBuilder();
    // Locale changes come through the local broadcast manager and are also handled on the
    // background handler.
    localeChangeReceiverFactory.addReceiver(
      ExtraObjectsMethodsForWeb.$const$string(22),
      new LocaleChangeReceiver(this));
    localeChangeReceiverFactory.setHandler(this.mBackgroundHandlerThread);
    localeChangeReceiverFactory.build().start();
  }

  /**
   * Nulling the field after shutdown means each connection is shut down at most once, since
   * GatewayConnectionImpl.shutdown throws on a second call. The next getGatewayConnection then
   * builds a fresh one.
   */
  private synchronized void closeConnection() {
    if (mGatewayConnection != null) {
      mGatewayConnection.shutdown();
      mGatewayConnection = null;
    }
  }

  /**
   * The monitor is reentrant, so calling the synchronized closeConnection while holding the
   * instance lock does not deadlock.
   */
  public static void onLocaleChanged(LithiumClient instance) {
    synchronized (instance) {
      if (instance.mGatewayConnection != null) {
        instance.closeConnection();
      }
    }
  }

  /**
   * Same as onLocaleChanged: drops the cached connection so the next request reconnects.
   */
  public static void onLogout(LithiumClient instance) {
    synchronized (instance) {
      if (instance.mGatewayConnection != null) {
        instance.closeConnection();
      }
    }
  }

  /**
   * Runs after either watched preference changes, so the rebuilt connection picks up the new
   * override or staging value.
   */
  public static void onPrefChanged(LithiumClient instance) {
    synchronized (instance) {
      if (instance.mGatewayConnection != null) {
        instance.closeConnection();
      }
    }
  }

  /**
   * Returns the cached connection or builds one. Settings are read only at build time, so later
   * changes take effect only after a close.
   */
  public GatewayConnection getGatewayConnection() {
    synchronized (this) {
      if (mGatewayConnection == null) {
        GatewayConfig config = (GatewayConfig) ServiceLocator.getIndexedService(0, 41591, injectionContext);
        EventBase eventBase = mLithiumThread.eventBase;
        // The constructor's wait guarantees a non-null EventBase here.
        Preconditions2.checkNotNull(eventBase, "EventBase has not been created yet");
        LifecycleHandler lifecycleHandler = mLifecycleHandler;

        String serverOverrideUrl = config.sharedPreferences.getString(SERVER_OVERRIDE_PREFERENCE, null);
        if (!StringUtils.isEmpty(serverOverrideUrl)) {
          serverOverrideUrl = serverOverrideUrl.trim();
        } else {
          serverOverrideUrl = null;
        }

        boolean useStaging;
        LiveQueryConfig liveQueryConfig = config.liveQueryConfig;
        // An unset preference reads as "gk". "on" and "off" force staging; any other value defers
        // to the gatekeeper store, which defaults to false.
        switch (liveQueryConfig.sharedPreferences.getString(STAGING_PREFERENCE, "gk")) {
          case "on":
            useStaging = true;
            break;
          case "off":
            useStaging = false;
            break;
          default:
            useStaging = liveQueryConfig.gatekeeperStore.get(949, false);
            break;
        }
        // Either the named gatekeeper or the store flag alone turns lithium on.
        boolean lithiumEnabled =
          GatekeeperUtils.isEnabled("lithium") ? true : liveQueryConfig.gatekeeperStore.get(948, false);
        boolean enableECCL = ((ExperimentConfigReader) config.mobileConfig).getBoolean(2306126773408172983L);
        boolean verifyECCL = ((ExperimentConfigReader) config.mobileConfig).getBoolean(283764194413494L);
        boolean enableECCLDebuggingPrefetch =
          ((ExperimentConfigReader) config.mobileConfig).getBoolean(283764194347957L);
        String gatewayUrl = ((ExperimentConfigReader) liveQueryConfig.mobileConfig).getString(851756439307172L);
        // A tcp:// or http:// override replaces the gateway URL itself and turns staging off
        if (serverOverrideUrl != null
          && (serverOverrideUrl.startsWith("tcp://") || serverOverrideUrl.startsWith("http://"))) {
          gatewayUrl = serverOverrideUrl;
          serverOverrideUrl = null;
          useStaging = false;
        }
        // The positional booleans are staging, disableRequest fixed false, useLithium, caCert
        // fixed true, then the three ECCL flags.
        this.mGatewayConnection = new GatewayConnectionImpl(
          eventBase,
          config.analyticsProvider.getAnalyticsHolder(),
          config.tigonLigerService,
          gatewayUrl,
          config.clientInfo,
          lifecycleHandler,
          config.routingCookieStore,
          serverOverrideUrl,
          useStaging,
          false,
          lithiumEnabled,
          true,
          enableECCL,
          verifyECCL,
          enableECCLDebuggingPrefetch);
      }
      return mGatewayConnection;
    }
  }

  /**
   * With no connection yet, the transition is dropped and no connection is created.
   */
  public synchronized void onBackground() {
    if (mGatewayConnection != null) {
      mGatewayConnection.onBackground();
    }
  }

  /**
   * Same as onBackground: the transition is forwarded only to an existing connection.
   */
  public synchronized void onForeground() {
    if (mGatewayConnection != null) {
      mGatewayConnection.onForeground();
    }
  }
}
