/*
 * Serves carrier and MSISDN header data, choosing for each query between a ZeroHeadersDelegate and
 * values kept in ZeroHeadersStorage based on config switches. When isHeadersEnabled is on,
 * carrier, transparency, consent and refresh queries go to the delegate; otherwise they read
 * storage, or use HeadersRefresher for refreshes. MSISDN lookups have their own switches and
 * otherwise fall back to readMsisdnHeaders. Building the shared instance also runs
 * ZeroHeadersInitializer.init.
 */
package app.selfupdate;

import android.text.TextUtils;

import com.facebook.common.util.JSONUtil;
import com.facebook.fos.headers.HeadersMsisdnData;

import javax.inject.Singleton;

@Singleton
public final class ZeroHeadersProvider
  implements ZeroHeadersSource
{
  private static volatile ZeroHeadersProvider instance;
  public ScopeState injectionContext;
  
  private ZeroHeadersProvider(Injector injector)
  {
    injectionContext = new ScopeState(10, injector);
    ((ZeroHeadersInitializer)ServiceLocator.get(5, 41800, injectionContext)).init();
  }
  
  /**
   * Returns null when the stored MSISDN data is missing, stale or has an empty encrypted value.
   * Otherwise it returns a HeadersResult of 0, the encrypted value and the masked value, with ""
   * if masked is absent. It first fails the ZERO_HEADERS funnel, then logs which of the three read
   * outcomes occurred along with the caller.
   */
  private HeadersResult readMsisdnHeaders(String caller)
  {
    ZeroHeadersStorage storage = (ZeroHeadersStorage)ServiceLocator.get(4, 41715, injectionContext);
    ((ZeroHeadersLogger)ServiceLocator.get(3, 41717, storage.injectionContext)).funnelLogger.failFunnel(FunnelEvents.ZERO_HEADERS);
    String encrypted;
    synchronized (storage.lock)
    {
      if ((storage.msisdnData != null) && (storage.isMsisdnDataFresh()))
      {
        encrypted = JSONUtil.getString(storage.msisdnData.data.get("encrypted"), "");
        if (StringUtils.isNullOrEmpty(encrypted))
        {
          ((ZeroHeadersLogger)ServiceLocator.get(3, 41717, storage.injectionContext)).logAction("msisdn_data_encrypted_msisdn_empty", caller);
          encrypted = "";
        }
        else
        {
          ((ZeroHeadersLogger)ServiceLocator.get(3, 41717, storage.injectionContext)).logAction("msisdn_data_read", caller);
        }
      }
      else
      {
        ((ZeroHeadersLogger)ServiceLocator.get(3, 41717, storage.injectionContext)).logAction("msisdn_data_read_null", caller);
        encrypted = "";
      }
    }
    if (TextUtils.isEmpty(encrypted)) {
      return null;
    }
    // The masked value is read in a separate lock scope after the freshness check.
    ZeroHeadersStorage maskedStorage = (ZeroHeadersStorage)ServiceLocator.get(4, 41715, injectionContext);
    String masked;
    synchronized (maskedStorage.lock)
    {
      HeadersMsisdnData data = maskedStorage.msisdnData;
      if (data == null) {
        masked = "";
      } else {
        masked = JSONUtil.getString(data.data.get("masked"), "");
      }
    }
    return new HeadersResult(0L, encrypted, masked);
  }
  
  public static final ZeroHeadersProvider getInstance(Injector injector)
  {
    if (instance == null) {
      synchronized (ZeroHeadersProvider.class)
      {
        ScopeContextPool pool = ScopeContextPool.obtain(instance, injector);
        if (pool != null) {
          try
          {
            Injector applicationInjector = injector.getApplicationInjector();
            instance = new ZeroHeadersProvider(applicationInjector);
          }
          finally
          {
            pool.release();
          }
        }
      }
    }
    return instance;
  }
  
  /**
   * True only for a logged-in user while enable_logged_in_headers is off; logged-out users always
   * go ahead with lookups.
   */
  private boolean shouldSkipHeaderLookup()
  {
    if (!((LoginStateChecker)ServiceLocator.get(7, 34026, injectionContext)).isLoggedIn()) {
      return false;
    }
    return !((MobileConfigStore)ServiceLocator.get(6, 9692, injectionContext)).isEnabledFlag("enable_logged_in_headers");
  }
  
  private boolean isZeroHeadersEnabled()
  {
    return ((ConfigReader)ServiceLocator.get(1, 9874, injectionContext)).isEnabled(18300189928330718L);
  }
  
  @Override
  public final void refresh()
  {
    // Refresh goes to HeadersRefresher when headers are disabled, and to the delegate otherwise.
    if (shouldSkipHeaderLookup()) {
      return;
    }
    if (!isHeadersEnabled())
    {
      ((HeadersRefresher)ServiceLocator.get(3, 41714, injectionContext)).refresh();
      return;
    }
    ((ZeroHeadersDelegate)ServiceLocator.get(0, 41801, injectionContext)).refresh();
  }
  
  @Override
  public final int getCarrierId()
  {
    if (isHeadersEnabled()) {
      return ((ZeroHeadersDelegate)ServiceLocator.get(0, 41801, injectionContext)).getCarrierId();
    }
    return ((ZeroHeadersStorage)ServiceLocator.get(4, 41715, injectionContext)).getCarrierId();
  }
  
  @Override
  public final String getCarrierName()
  {
    if (isHeadersEnabled()) {
      return ((ZeroHeadersDelegate)ServiceLocator.get(0, 41801, injectionContext)).getCarrierName();
    }
    return ((ZeroHeadersStorage)ServiceLocator.get(4, 41715, injectionContext)).getCarrierName();
  }
  
  @Override
  public final HeadersResult getMsisdnHeaders(String caller)
  {
    // Unlike the legacy lookup, the delegate is used here only when a second config switch is also
    // on.
    if ((isZeroHeadersEnabled()) && (((ConfigReader)ServiceLocator.get(2, 9875, injectionContext)).isEnabled(285787123881437L))) {
      return ((ZeroHeadersDelegate)ServiceLocator.get(0, 41801, injectionContext)).getMsisdnHeaders(caller);
    }
    return readMsisdnHeaders(caller);
  }
  
  @Override
  public final HeadersResult getMsisdnHeadersLegacy(String caller)
  {
    if (isZeroHeadersEnabled()) {
      return ((ZeroHeadersDelegate)ServiceLocator.get(0, 41801, injectionContext)).getMsisdnHeadersLegacy(caller);
    }
    return readMsisdnHeaders(caller);
  }
  
  @Override
  public final int getTransparencyContentType()
  {
    if (isHeadersEnabled()) {
      return ((ZeroHeadersDelegate)ServiceLocator.get(0, 41801, injectionContext)).getTransparencyContentType();
    }
    return ((ZeroHeadersStorage)ServiceLocator.get(4, 41715, injectionContext)).getTransparencyContentType();
  }
  
  @Override
  public final String getTransparencyDesign()
  {
    if (isHeadersEnabled()) {
      return ((ZeroHeadersDelegate)ServiceLocator.get(0, 41801, injectionContext)).getTransparencyDesign();
    }
    return ((ZeroHeadersStorage)ServiceLocator.get(4, 41715, injectionContext)).getTransparencyDesign();
  }
  
  @Override
  public final boolean isConsentRequired()
  {
    if (isHeadersEnabled()) {
      return ((ZeroHeadersDelegate)ServiceLocator.get(0, 41801, injectionContext)).isConsentRequired();
    }
    return ((ZeroHeadersStorage)ServiceLocator.get(4, 41715, injectionContext)).isConsentRequired();
  }
  
  @Override
  public final void refreshIfNeeded()
  {
    ProcessState foreground = ProcessState.FOREGROUND;
    ScopeState context = injectionContext;
    // In the foreground with the experiment boolean set this does nothing. Otherwise it behaves
    // like refresh, except that the enabled path calls the delegate's refreshIfNeeded.
    if ((foreground == (ProcessState)ServiceLocator.get(8, 8937, context)) && (((BooleanExperimentReader)ServiceLocator.get(9, 9841, context)).getBoolean(100, false))) {
      return;
    }
    if (shouldSkipHeaderLookup()) {
      return;
    }
    if (!isHeadersEnabled())
    {
      ((HeadersRefresher)ServiceLocator.get(3, 41714, injectionContext)).refresh();
      return;
    }
    ((ZeroHeadersDelegate)ServiceLocator.get(0, 41801, injectionContext)).refreshIfNeeded();
  }
  
  @Override
  public final boolean isHeadersEnabled()
  {
    // Reads the same config value as isZeroHeadersEnabled.
    return isZeroHeadersEnabled();
  }
}
