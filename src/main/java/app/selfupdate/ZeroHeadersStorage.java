/*
 * Holds the headers configuration and MSISDN data, parsed once from JSON in shared preferences
 * when the instance is built, and answers typed lookups on them. Every read of configData or
 * msisdnData here happens under lock, and each lookup returns a default (-1, 0, "" or false) when
 * the data or the key is missing. The preference keys sit under fos_headers, with config_data and
 * msisdn_data below it.
 */
package app.selfupdate;

import com.facebook.common.util.JSONUtil;
import com.facebook.fos.headers.HeadersConfigurationData;
import com.facebook.fos.headers.HeadersMsisdnData;
import com.facebook.prefs.shared.FbSharedPreferences;

import java.io.IOException;

import javax.inject.Singleton;

@Singleton
public final class ZeroHeadersStorage
{
  private static volatile ZeroHeadersStorage instance;
  private final PrefKey2 fosHeadersKey;
  public final PrefKey2 configDataKey;
  public final PrefKey2 msisdnDataKey;
  /**
   * Guards configData and msisdnData; ZeroHeadersLogger and ZeroHeadersProvider also synchronize
   * on it directly.
   */
  public final Object lock;
  public HeadersConfigurationData configData;
  public HeadersMsisdnData msisdnData;
  public ScopeState injectionContext;
  
  private ZeroHeadersStorage(Injector injector)
  {
    this.fosHeadersKey = ((PrefKey2)((ConfigSource)PrefsHolder.CONFIG_SOURCE).extend("fos_headers"));
    this.configDataKey = ((PrefKey2)((ConfigSource)fosHeadersKey).extend("config_data"));
    this.msisdnDataKey = ((PrefKey2)((ConfigSource)fosHeadersKey).extend("msisdn_data"));
    this.lock = new Object();
    this.configData = null;
    this.msisdnData = null;
    this.injectionContext = new ScopeState(4, injector);
    // A missing preference leaves the matching field null.
    String configJson = ((FbSharedPreferences)ServiceLocator.get(0, 34166, this.injectionContext)).getString(configDataKey, null);
    String msisdnJson = ((FbSharedPreferences)ServiceLocator.get(0, 34166, this.injectionContext)).getString(msisdnDataKey, null);
    // An IOException from either parse leaves both fields null and is reported with sampling
    // frequency 1.
    try
    {
      if (configJson != null) {
        configData = ((HeadersConfigurationData)((JsonDeserializer)JsonMapperHolder.getMapper()).fromJson(configJson, HeadersConfigurationData.class));
      }
      if (msisdnJson != null) {
        msisdnData = ((HeadersMsisdnData)((JsonDeserializer)JsonMapperHolder.getMapper()).fromJson(msisdnJson, HeadersMsisdnData.class));
      }
      return;
    }
    catch (IOException e)
    {
      ErrorEventBuilder builder = ErrorEvent.newBuilder("ZeroHeadersStorageController-MsisdnDeserializeError", e.getMessage());
      builder.samplingFrequency = 1;
      builder.cause = e;
      ErrorEvent event = builder.build();
      ((ErrorReporter2)ServiceLocator.get(2, 9850, injectionContext)).report(event);
      configData = null;
      msisdnData = null;
    }
  }
  
  public static final ZeroHeadersStorage getInstance(Injector injector)
  {
    if (instance == null) {
      synchronized (ZeroHeadersStorage.class)
      {
        ScopeContextPool pool = ScopeContextPool.obtain(instance, injector);
        if (pool != null) {
          try
          {
            Injector applicationInjector = injector.getApplicationInjector();
            instance = new ZeroHeadersStorage(applicationInjector);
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
   * Returns -1 both when no config is stored and when carrier_id is absent.
   */
  public final int getCarrierId()
  {
    synchronized (lock)
    {
      HeadersConfigurationData data = configData;
      if (data == null) {
        return -1;
      }
      return JSONUtil.getInt(data.configs.get("carrier_id"), -1);
    }
  }
  
  public final int getTransparencyContentType()
  {
    synchronized (lock)
    {
      HeadersConfigurationData data = configData;
      if (data == null) {
        return 0;
      }
      return JSONUtil.getInt(data.configs.get("transparency_content_type"), 0);
    }
  }
  
  public final String getCarrierName()
  {
    synchronized (lock)
    {
      HeadersConfigurationData data = configData;
      if (data == null) {
        return "";
      }
      return JSONUtil.getString(data.configs.get("carrier_name"), "");
    }
  }
  
  public final String getUri()
  {
    synchronized (lock)
    {
      HeadersConfigurationData data = configData;
      if (data == null) {
        return "";
      }
      return JSONUtil.getString(data.configs.get("uri"), "");
    }
  }
  
  public final String getTransparencyDesign()
  {
    synchronized (lock)
    {
      HeadersConfigurationData data = configData;
      if (data == null) {
        return "";
      }
      return JSONUtil.getString(data.configs.get("transparency_design"), "");
    }
  }
  
  // The stored MSISDN is fresh while its ttl has not run out since it was saved.
  public final boolean isMsisdnDataFresh()
  {
    int ttlSeconds = 0;
    synchronized (lock)
    {
      HeadersMsisdnData data = msisdnData;
      if (data != null) {
        ttlSeconds = JSONUtil.getInt(data.data.get("ttl_in_sec"), 0);
      }
    }
    long timestamp;
    synchronized (lock)
    {
      HeadersMsisdnData data = msisdnData;
      if (data == null) {
        timestamp = 0L;
      } else {
        timestamp = data.timestamp;
      }
    }
    // Freshness needs a non-zero ttl, a non-zero timestamp and a non-empty encrypted value. For
    // example, ttl 3600 with a timestamp 1000000 ms old gives 1000000 < 3600000, so the data is
    // fresh. Multiplying by 1000L works in long, so a large ttl cannot overflow int.
    if ((ttlSeconds != 0) && (timestamp != 0L))
    {
      String encrypted;
      synchronized (lock)
      {
        HeadersMsisdnData data = msisdnData;
        if (data == null) {
          encrypted = "";
        } else {
          encrypted = JSONUtil.getString(data.data.get("encrypted"), "");
        }
      }
      if (!StringUtils.isNullOrEmpty(encrypted)) {
        return ((Clock2)ServiceLocator.get(1, 33585, injectionContext)).now() - timestamp < ttlSeconds * 1000L;
      }
    }
    return false;
  }
  
  public final boolean isConsentRequired()
  {
    synchronized (lock)
    {
      HeadersConfigurationData data = configData;
      if (data == null) {
        return false;
      }
      return JSONUtil.getBoolean(data.configs.get("consent_required"), false);
    }
  }
}
