/*
 * Records zero-headers events as actions on the ZERO_HEADERS funnel, each with its own parameter
 * bag. The events cover ping errors with status and message, raw responses, plain actions tagged
 * with the caller, and a parameter snapshot of the configuration held in ZeroHeadersStorage.
 */
package app.selfupdate;

import com.facebook.common.util.JSONUtil;
import com.facebook.fos.headers.HeadersConfigurationData;
import com.facebook.funnellogger.FunnelLoggerImpl;

public final class ZeroHeadersLogger
{
  /**
   * Public because ZeroHeadersProvider calls failFunnel on it directly.
   */
  public final FeedPrefetchTracker funnelLogger;
  private final ZeroHeadersStorage storage;
  
  public ZeroHeadersLogger(Injector injector)
  {
    this.funnelLogger = FunnelLoggerImpl.getInstance(injector);
    this.storage = ZeroHeadersStorage.getInstance(injector);
  }
  
  /**
   * Every log method passes "" as the funnel action's tag, so only the parameters distinguish
   * calls.
   */
  public final void logPingError(int statusCode, String errorMessage, String action)
  {
    ZeroLogParams params = ZeroLogParams.create();
    params.putInt("status_code", statusCode);
    params.putString("error_message", errorMessage);
    funnelLogger.addFunnelAction(FunnelEvents.ZERO_HEADERS, action, "", params);
  }
  
  public final void logRawResponse(int statusCode, String rawResponse, String action)
  {
    ZeroLogParams params = ZeroLogParams.create();
    params.putString("raw_response", rawResponse);
    params.putInt("status_code", statusCode);
    funnelLogger.addFunnelAction(FunnelEvents.ZERO_HEADERS, action, "", params);
  }
  
  public final void logAction(String action, String caller)
  {
    ZeroLogParams params = ZeroLogParams.create();
    params.putString(Bxj.$const$string(172), caller);
    funnelLogger.addFunnelAction(FunnelEvents.ZERO_HEADERS, action, "", params);
  }
  
  // Snapshot of the stored headers configuration for funnel logging.
  public static ZeroLogParams buildConfigParams(ZeroHeadersLogger logger)
  {
    // With no stored config the snapshot holds uri "", enabled false, ttl_in_sec 0 and timestamp
    // 0; each value is read in its own lock scope on the storage.
    ZeroLogParams params = ZeroLogParams.create();
    params.putString("uri", logger.storage.getUri());
    ZeroHeadersStorage enabledStorage = logger.storage;
    boolean enabled;
    synchronized (enabledStorage.lock)
    {
      HeadersConfigurationData data = enabledStorage.configData;
      if (data == null) {
        enabled = false;
      } else {
        enabled = JSONUtil.getBoolean(data.configs.get("enabled"), false);
      }
    }
    params.putBoolean("enabled", enabled);
    ZeroHeadersStorage ttlStorage = logger.storage;
    int ttlSeconds;
    synchronized (ttlStorage.lock)
    {
      HeadersConfigurationData data = ttlStorage.configData;
      if (data == null) {
        ttlSeconds = 0;
      } else {
        ttlSeconds = JSONUtil.getInt(data.configs.get("ttl_in_sec"), 0);
      }
    }
    params.putInt("ttl_in_sec", ttlSeconds);
    ZeroHeadersStorage timestampStorage = logger.storage;
    long timestamp;
    synchronized (timestampStorage.lock)
    {
      HeadersConfigurationData data = timestampStorage.configData;
      timestamp = data == null ? 0L : data.timestamp;
    }
    params.payload.put("timestamp", timestamp);
    return params;
  }
}
