/*
 * Detects whether the device's mobile data balance has run out by sending two HTTP pings in
 * parallel and comparing their status codes: one goes to a paid URL and one to a free pixel URL,
 * both from the zero-balance configs. triggerPing checks a config flag, loaded configs, a rate
 * limit, the trigger type and the network type, then sets pingInProgress and submits both requests
 * with a 30-second timeout. Each request reports through a ZeroPingCallback, which writes into the
 * shared public status and redirect fields and bumps completedPingCount. The callback that
 * completes the round calls onPingsComplete, which logs the outcome, resets that shared state and,
 * for upsell triggers, posts UI tasks to the registered listeners.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.tigon.TigonErrorException;
import com.facebook.zero.common.zerobalance.ZeroBalanceConfigs;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Singleton;

@Singleton
public final class ZeroBalanceDetector
{
  /**
   * Volatile so that the unsynchronized null check in getInstance sees a fully published instance.
   */
  private static volatile ZeroBalanceDetector instance;
  /**
   * Blocks overlapping rounds; triggerPing sets it and only onPingsComplete clears it.
   */
  public boolean pingInProgress = false;
  /**
   * Clock time when the last round started; isZBPingDisabled treats it as milliseconds.
   */
  public long lastPingTime = 0L;
  /**
   * Location header of the paid ping's response, or "" when there is none; reset to "" after each
   * round.
   */
  public String paidRedirectUrl = "";
  public String freeRedirectUrl = "";
  public ScopeState injectionContext;
  /**
   * When this yields true, the newsfeed pulldown and batch feed triggers return before any ping or
   * logging.
   */
  private final LazyProvider suppressedFlag;
  public final Handler mainHandler;
  /**
   * Iterated in onPingsComplete, where each element is cast to ZeroBalanceUiListener and then to
   * ZeroBalanceFragmentListener.
   */
  public final Set listeners;
  /**
   * Reloaded on every triggerPing before the rate-limit check reads it.
   */
  public ZeroBalanceConfigs configs;
  /**
   * HTTP status of the paid ping, 408 for a timeout or 0 for other failures; cleared to 0 after
   * each round.
   */
  public int paidPingStatusCode;
  public int freePingStatusCode;
  /**
   * Pings finished in the current round; the increment that reaches 2 runs onPingsComplete.
   */
  public AtomicInteger completedPingCount;
  
  private ZeroBalanceDetector(Injector injector)
  {
    injectionContext = new ScopeState(9, injector);
    suppressedFlag = ModuleBindingProvider.of(9595, injector);
    mainHandler = new Handler(Looper.getMainLooper());
    listeners = SetFactory.create();
    configs = null;
    paidPingStatusCode = 0;
    freePingStatusCode = 0;
    completedPingCount = new AtomicInteger(0);
  }
  
  /**
   * Maps a Tigon error's analytics detail to a short category and a status code; timeout
   * categories get 408 so that onPingsComplete treats the round as timed out, and unmatched detail
   * passes through unchanged with 0. Order matters: "SSL connect timed out" is tested before
   * "connect timed out", so that detail becomes SSL_CONNECT_TIMEOUT rather than CONNECT_TIMEOUT.
   */
  public static ZeroErrorInfo toPingError(TigonErrorException exception)
  {
    String detail = exception.tigonError.mAnalyticsDetail;
    int statusCode = 0;
    if (detail.startsWith("ingress timeout"))
    {
      detail = "INGRESS_TIMEOUT";
      statusCode = 408;
    }
    else if (detail.endsWith("SSL error"))
    {
      detail = "SSL_ERROR";
    }
    else if (detail.endsWith("(Network is unreachable)"))
    {
      detail = "UNREACHABLE_NETWORK";
    }
    else if (detail.contains("SSL connect timed out"))
    {
      detail = "SSL_CONNECT_TIMEOUT";
      statusCode = 408;
    }
    else if (detail.contains("StreamUnacknowledged"))
    {
      detail = "STREAMUNACKNOWLEDGED";
    }
    else if (detail.contains("connect timed out"))
    {
      detail = "CONNECT_TIMEOUT";
      statusCode = 408;
    }
    return new ZeroErrorInfo(detail, statusCode);
  }
  
  /**
   * Lazily builds the shared instance under the class lock from the application injector rather
   * than the given one; if obtain returns null, nothing is built and the current value, possibly
   * null, is returned.
   */
  public static final ZeroBalanceDetector getInstance(Injector injector)
  {
    if (instance == null) {
      synchronized (ZeroBalanceDetector.class)
      {
        ScopeContextPool pool = ScopeContextPool.obtain(instance, injector);
        if (pool != null) {
          try
          {
            Injector applicationInjector = injector.getApplicationInjector();
            instance = new ZeroBalanceDetector(applicationInjector);
          }
          finally
          {
            // Released in finally so that the pool is returned even if the constructor throws.
            pool.release();
          }
        }
      }
    }
    return instance;
  }
  
  // Called once both the paid and the free ping have finished.
  public static void onPingsComplete(ZeroBalanceDetector detector, ZeroTriggerType trigger)
  {
    int paidStatus = detector.paidPingStatusCode;
    boolean hasDataBalance = true;
    // A 408 on either side, set for a TimeoutException or mapped by toPingError, marks the round
    // as timed out, and then no listener is notified.
    boolean timedOut = (paidStatus == 408) || (detector.freePingStatusCode == 408);
    ZeroLogParams params = ZeroLogParams.create();
    params.putInt("PaidPingStatusCode", paidStatus);
    params.putString("PaidRedirectUrl", detector.paidRedirectUrl);
    params.putInt("FreePingStatusCode", detector.freePingStatusCode);
    params.putString("FreePingRedirectUrl", detector.freeRedirectUrl);
    // Zero balance means the paid URL redirects while the free pixel still loads. For example,
    // paid 302 with free 200 logs zero_balance_detected, while paid 200 with free 200 logs
    // data_balance_detected.
    if ((detector.paidPingStatusCode == 302) && (detector.freePingStatusCode == 200))
    {
      ((FunnelLoggerApi)ServiceLocator.get(7, 33869, detector.injectionContext)).addFunnelAction(FunnelEvents.ZERO_BALANCE, "zero_balance_detected", null, params);
      hasDataBalance = false;
    }
    else
    {
      FunnelLoggerApi funnelLogger = (FunnelLoggerApi)ServiceLocator.get(7, 33869, detector.injectionContext);
      FunnelDefinition funnel = FunnelEvents.ZERO_BALANCE;
      if (timedOut) {
        funnelLogger.addFunnelAction(funnel, "ping_timed_out", null, params);
      } else {
        funnelLogger.addFunnelAction(funnel, "data_balance_detected", null, params);
      }
    }
    // The SUPPRESS_ZERO_BALANCE preference forces the flag false whatever the pings returned.
    if (((FbSharedPreferences)ServiceLocator.get(3, 34166, detector.injectionContext)).getBoolean(ZeroBooleanParam.SUPPRESS_ZERO_BALANCE, false)) {
      hasDataBalance = false;
    }
    // The counter must return to 0, or the next round's first callback would already reach 2 and
    // end that round early.
    detector.completedPingCount.set(0);
    detector.freePingStatusCode = 0;
    detector.paidPingStatusCode = 0;
    detector.paidRedirectUrl = "";
    detector.freeRedirectUrl = "";
    detector.pingInProgress = false;
    if (!timedOut) {
      for (ZeroBalanceUiListener listener : (Set<ZeroBalanceUiListener>)detector.listeners)
      {
        // Only upsell start and finish triggers reach the UI, and only for listeners whose
        // autoflex_placeholder config is off.
        if (((trigger != ZeroTriggerType.UPSELL_FLOW_STARTING) && (trigger != ZeroTriggerType.UPSELL_FLOW_FINISHING))
            || (listener.mobileConfig.isEnabled("autoflex_placeholder"))) {
          continue;
        }
        // When the host fragment gives no activity, the listener is skipped.
        FragmentActivity activity = ((Fragment)((ZeroBalanceFragmentListener)listener).host).A0t();
        if (activity != null)
        {
          listener.funnelLogger.failFunnel(FunnelEvents.ZERO_BALANCE);
          // Work is posted to the activity's UI thread because this method runs on the callback
          // executor; listeners with webview or generic carrier portal enabled get
          // ZeroBalanceUiTriggerTask, which also receives the trigger.
          if ((!listener.mobileConfig.isEnabled("zero_balance_webview")) && (!listener.mobileConfig.isEnabled("zero_balance_generic_carrier_portal")))
          {
            Boolean showUpsell = hasDataBalance;
            activity.runOnUiThread(new ZeroBalanceUiTask(listener, showUpsell));
            continue;
          }
          Boolean showUpsell = hasDataBalance;
          activity.runOnUiThread(new ZeroBalanceUiTriggerTask(listener, showUpsell, trigger));
        }
      }
    }
  }
  
  public final synchronized void triggerPing(ZeroTriggerType trigger)
  {
    NetworkInfo2 networkInfo = (NetworkInfo2)ServiceLocator.getById(33857, injectionContext);
    // Assigning configs inside the condition lets isZBPingDisabled read the fresh value; any
    // failing check ends the call without logging.
    if ((((MobileConfigStore)ServiceLocator.get(4, 9691, injectionContext)).isEnabled("zero_balance_detection"))
        && ((configs = ((ZeroConfigStore)ServiceLocator.get(8, 9181, injectionContext)).getConfigs()) != null)
        && (!isZBPingDisabled(trigger)))
    {
      ZeroLogParams params = ZeroLogParams.create();
      // Upsell triggers ping even on wifi.
      boolean upsellTrigger;
      // Cases follow the enum's ordinals; ordinal 3 and any other unlisted value fall to default
      // and add no trigger parameter.
      switch (trigger.ordinal())
      {
      case 0:
        if (!(Boolean)suppressedFlag.get())
        {
          params.putBoolean("newsfeed_pulldown_trigger", true);
          upsellTrigger = false;
          break;
        }
        return;
      case 1:
        if (!(Boolean)suppressedFlag.get())
        {
          params.putBoolean("fetch_batch_feed_trigger", true);
          upsellTrigger = false;
          break;
        }
        return;
      case 2:
        params.putBoolean("app_foreground_trigger", true);
        upsellTrigger = false;
        break;
      case 4:
        params.putBoolean("upsell_start_trigger", true);
        upsellTrigger = true;
        break;
      case 5:
        params.putBoolean("upsell_end_trigger", true);
        upsellTrigger = true;
        break;
      case 6:
        params.putBoolean("configs_fetch_trigger", true);
        upsellTrigger = false;
        break;
      default:
        upsellTrigger = false;
        break;
      }
      // On wifi only upsell triggers continue; a trigger that arrives while a round is in flight
      // is dropped.
      if (((!"wifi".equals(networkInfo.getNetworkType())) || (upsellTrigger)) && (!pingInProgress))
      {
        pingInProgress = true;
        ((FunnelLoggerApi)ServiceLocator.get(7, 33869, injectionContext)).startFunnel(FunnelEvents.ZERO_BALANCE);
        ((FunnelLoggerApi)ServiceLocator.get(7, 33869, injectionContext)).addFunnelAction(FunnelEvents.ZERO_BALANCE, "zero_balance_triggers", null, params);
        // Start time that isZBPingDisabled compares against for the batch feed rate limit.
        lastPingTime = ((Clock)ServiceLocator.get(2, 7, injectionContext)).now();
        synchronized (this)
        {
          ((FunnelLoggerApi)ServiceLocator.get(7, 33869, injectionContext)).addFunnelMarker(FunnelEvents.ZERO_BALANCE, "redirect_ping_initiated");
          boolean isUpsellFlow = (trigger == ZeroTriggerType.UPSELL_FLOW_STARTING) || (trigger == ZeroTriggerType.UPSELL_FLOW_FINISHING);
          ZeroBalanceConfigs currentConfigs = configs;
          String pingUrl;
          if (currentConfigs != null) {
            pingUrl = currentConfigs.mZbPingURL;
          } else {
            pingUrl = "";
          }
          String freePixelUrl;
          if (currentConfigs != null) {
            freePixelUrl = currentConfigs.mZbPingFreePixel;
          } else {
            freePixelUrl = "";
          }
          // Without both URLs, only upsell flows close the round at once. Both codes are still 0,
          // so onPingsComplete logs data_balance_detected and notifies listeners.
          if ((!StringUtils.isNullOrEmpty(pingUrl)) && (!StringUtils.isNullOrEmpty(freePixelUrl)))
          {
            ZeroPingClient pingClient = (ZeroPingClient)ServiceLocator.getById(9081, injectionContext);
            // Both pings run on the ping client's executor, and each is limited to 30 seconds by
            // the scheduled executor.
            ListenableFuture paidRequest = pingClient.executor.submit(new ZeroPingTask(pingClient, pingUrl));
            TimeUnit unit = TimeUnit.SECONDS;
            ListenableFuture paidFuture = FutureTimeouts.withTimeout(paidRequest, 30L, unit,
                (ScheduledExecutorService)ServiceLocator.get(0, 34280, injectionContext));
            ListenableFuture freeFuture = FutureTimeouts.withTimeout(pingClient.executor.submit(new ZeroPingTask(pingClient, freePixelUrl)), 30L, unit,
                (ScheduledExecutorService)ServiceLocator.get(0, 34280, injectionContext));
            ((Clock)ServiceLocator.get(2, 7, injectionContext)).now();
            // The flag tells each callback whether it is the paid ping; both callbacks share this
            // detector and its counter.
            FutureCallbacks.addCallback(paidFuture, new ZeroPingCallback(this, true, trigger), (ExecutorService)ServiceLocator.get(1, 34310, injectionContext));
            FutureCallbacks.addCallback(freeFuture, new ZeroPingCallback(this, false, trigger), (ExecutorService)ServiceLocator.get(1, 34310, injectionContext));
          }
          else
          {
            ((FunnelLoggerApi)ServiceLocator.get(7, 33869, injectionContext)).addFunnelMarker(FunnelEvents.ZERO_BALANCE, "failed_to_retrieve_configs");
            if (isUpsellFlow) {
              onPingsComplete(this, trigger);
            }
          }
        }
      }
    }
  }
  
  /**
   * Without configs, pinging is disabled; otherwise only the batch feed trigger is rate limited.
   * For example, with mZbDisableInterval 60 and the last ping 30000 ms ago, 30000 < 60000, so that
   * trigger is blocked; other triggers are never blocked here.
   */
  public synchronized boolean isZBPingDisabled(ZeroTriggerType trigger)
  {
    if (configs == null) {
      return true;
    }
    long now = ((Clock)ServiceLocator.get(2, 7, injectionContext)).now();
    long disableInterval = configs.mZbDisableInterval;
    return (now - lastPingTime < disableInterval * 1000L) && (trigger == ZeroTriggerType.FETCH_BATCH_FEED_TRIGGER);
  }
}
