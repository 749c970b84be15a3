/*
 * Builds and runs an HTTP service for video traffic backed by a native hybrid object. The public
 * constructors chain in a fixed order: a NetworkStatusMonitor is created first, then an HTTPClient
 * configured from TigonVideoConfig (QUIC, HTTP/2, Fizz TLS and persistent caches under the app's
 * files directory), then the native library is loaded and hybrid data is built from both and
 * passed to the superclass. Before each request, onPreRequest re-reads proxy settings from JVM
 * system properties or MobileLabProxyConfig and pushes them into the client. If the client reports
 * it reinitialized, onPreRequest notifies the shared states listener. The proxy fields are written
 * under a lock on the client.
 */
package com.facebook.tigon.tigonvideo;

import app.selfupdate.AndroidContextHolder;
import app.selfupdate.AppBuildInfo;
import app.selfupdate.AppBuildInfoProvider;
import app.selfupdate.CertificateStore;
import app.selfupdate.Logger3;
import app.selfupdate.MobileLabProxyConfig;
import app.selfupdate.NativeLibraryLoader;
import app.selfupdate.PreRequestListener;
import app.selfupdate.RootCaCallbacksHolder;
import app.selfupdate.StringUtils;
import app.selfupdate.TigonStatesObserver;
import app.selfupdate.TigonVideoLog;

import android.content.Context;
import android.os.RemoteException;

import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;
import com.facebook.debug.tracer.Tracer;
import com.facebook.jni.HybridData;
import com.facebook.proxygen.ConnQualityConfig;
import com.facebook.proxygen.EventBase;
import com.facebook.proxygen.FizzSettings;
import com.facebook.proxygen.HTTPClient;
import com.facebook.proxygen.NetworkStatusMonitor;
import com.facebook.proxygen.PersistentSSLCacheSettings;
import com.facebook.proxygen.ProxygenRadioMeter;
import com.facebook.proxygen.QuicSettings;
import com.facebook.proxygen.SSLVerificationSettings;
import com.facebook.proxygen.utils.LigerInitializationException;
import com.facebook.tigon.TigonXplatService;
import com.facebook.tigon.videoengine.TigonDataSourceFactory;
import com.facebook.video.heroplayer.ipc.TigonStatesListener;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

public class TigonVideoService extends TigonXplatService implements PreRequestListener {

  /**
   * Class object used as the log tag for every Logger3 call in this class.
   */
  public static final Class TAG = TigonVideoService.class;

  /**
   * Set once after the superclass constructor returns; onPreRequest also locks on it, so reads and
   * writes of the proxy fields are serialized across callers.
   */
  private final HTTPClient mHttpClient;

  /**
   * Assigned only by the five-argument constructor, which the six-argument one also goes through;
   * the private constructor leaves it null.
   */
  public NetworkStatusMonitor mNetworkStatusMonitor = null;
  /**
   * These proxy fields hold the last values computed by onPreRequest; a host becomes "" and its
   * port 0 whenever the matching port is missing, unparsable or out of range.
   */
  public String mProxyHost;
  public String mSecureProxyHost;
  public int mProxyPort;
  public int mSecureProxyPort;
  public String mBypassProxyDomains;
  private TigonVideoLog mTigonVideoLog;
  /**
   * Assigned only after the chained constructors return, so it is null during construction;
   * onPreRequest only checks that it is non-null.
   */
  private TigonStatesObserver mTigonStatesObserver;

  public TigonVideoService(
      ScheduledExecutorService executor,
      EventBase eventBase,
      Context context,
      TigonVideoConfig config,
      TigonVideoLog tigonVideoLog,
      TigonStatesObserver tigonStatesObserver) {
    // createMonitor is static and runs before any constructor body, so the monitor exists before
    // the HTTP client that uses it is built.
    this(executor, eventBase, context, config, createMonitor(eventBase, config));
    mTigonVideoLog = tigonVideoLog;
    mTigonStatesObserver = tigonStatesObserver;
  }

  public TigonVideoService(
      ScheduledExecutorService executor,
      EventBase eventBase,
      Context context,
      TigonVideoConfig config,
      NetworkStatusMonitor networkStatusMonitor) {
    // The client is built and initialized as an argument here, before the native hybrid object
    // that receives it is created.
    this(
        executor,
        createHttpClient(context, eventBase, config, networkStatusMonitor),
        config,
        networkStatusMonitor);
    mNetworkStatusMonitor = networkStatusMonitor;
  }

  private TigonVideoService(
      ScheduledExecutorService executor,
      HTTPClient httpClient,
      TigonVideoConfig config,
      NetworkStatusMonitor networkStatusMonitor) {
    // createHybridData runs before mHttpClient is assigned, so the native side gets the client
    // through its argument, not through the field.
    super(
        createHybridData(executor, httpClient, config, networkStatusMonitor),
        null,
        null);
    mHttpClient = httpClient;
    Logger3.debug(TAG, "LigerVid TigonVideoService init");
  }

  private static NetworkStatusMonitor createMonitor(
      EventBase eventBase,
      TigonVideoConfig config) {

    NetworkStatusMonitor networkStatusMonitor = new NetworkStatusMonitor(eventBase);
    // Both monitor options are set before init is called, and the radio meter is attached only
    // when enableLigerRadioMonitor is true.
    networkStatusMonitor.mCalcBandwidthOnEvbThreadEnabled = false;
    if (config.enableLigerRadioMonitor) {
      networkStatusMonitor.mRadioMeter = new ProxygenRadioMeter(false);
    }

    networkStatusMonitor.init(12);
    return networkStatusMonitor;
  }

  private static HTTPClient createHttpClient(
      Context context,
      EventBase eventBase,
      TigonVideoConfig config,
      NetworkStatusMonitor networkStatusMonitor) {

    final AppBuildInfo appBuildInfo;
    Tracer.beginSection("TigonVideoService.appBuildInfo");
    try {
      // Build info is created on first use and cached in a static field, so later services reuse
      // it; the finally block closes the trace section even if building throws.
      if (AppBuildInfoProvider.sAppBuildInfo == null) {
        AppBuildInfoProvider.sAppBuildInfo =
            new AppBuildInfoProvider(context, new AndroidContextHolder(context)).build();
      }
      appBuildInfo = AppBuildInfoProvider.sAppBuildInfo;
    } finally {
      Tracer.endSection();
    }

    HTTPClient.Builder httpClientBuilder = new HTTPClient.Builder();
    httpClientBuilder.mEventBase = eventBase;

    // Arguments are positional; the stream flow-control window fills three consecutive slots, and
    // the literal values are fixed, not taken from config.
    QuicSettings quicSettings = new QuicSettings(
        null,
        config.ligerEnableQuicVideo,
        config.ligerEnableQuicVideoNofna,
        false,
        false,
        config.ligerQuicMaxRecvPacketSize,
        false,
        20,
        false,
        true,
        config.ligerQuicConnFlowControlWindow,
        config.ligerQuicStreamFlowControlWindow,
        config.ligerQuicStreamFlowControlWindow,
        config.ligerQuicStreamFlowControlWindow,
        config.ligerTcpDelayDuringQuicRaceMs,
        2000,
        config.ligerQuicIdleTimeoutSecs,
        false,
        5,
        false,
        false,
        config.ligerQuicShouldReceiveBatch,
        config.ligerQuicReceiveBatchSize,
        config.ligerQuicAckIntervalBeforeThresh,
        config.ligerQuicAckIntervalAfterThresh,
        config.ligerQuicInitAckThresh,
        config.ligerQuicEndRaceWithFirstPeerPacket,
        config.ligerQuicReadLoopDetectionLimit,
        config.ligerQuicReadLoopDetectionLimitTracksStaleData);

    ConnQualityConfig connQualityConfig =
      new ConnQualityConfig(
          config.ligerConnQualityConfigUseHTTP2PingRtt,
          config.ligerConnQualityConfigStripConnQuality,
          config.ligerConnQualityConfigOverrideRtt,
          config.ligerConnQualityConfigRtt);

    // The TLS session cache is persisted to a file in the app's files directory, holds up to 50
    // entries, uses a sync interval of 150 and allows tickets to be shared across domains.
    final File persistentSSLCacheFile = new File(context.getFilesDir(), "vps_fbtlsx.store");
    final PersistentSSLCacheSettings.Builder sslCacheBuilder =
        new PersistentSSLCacheSettings.Builder(persistentSSLCacheFile.toString());

    sslCacheBuilder.cacheCapacity = 50;
    sslCacheBuilder.syncInterval = 150;
    sslCacheBuilder.enableCrossDomainTickets = true;

    final PersistentSSLCacheSettings persistentSSLCacheSettings = sslCacheBuilder.build();
    httpClientBuilder.mPersistentSSLCacheSettings = persistentSSLCacheSettings;
    httpClientBuilder.mEnableHTTP2 = true;
    httpClientBuilder.mEnableHTTP3 = config.ligerEnableHttp3;

    // One config flag drives both the TLS and the Fizz HTTP/2 overrides, and both override
    // switches are forced on, so the flag's value is always what gets applied.
    boolean fizzH2Override = config.http2StaticOverride;
    httpClientBuilder.mShouldOverrideTlsHTTP2 = true;
    httpClientBuilder.mTlsHTTP2Override = fizzH2Override;
    httpClientBuilder.mShouldOverrideFizzHTTP2Static = true;
    httpClientBuilder.mFizzHTTP2StaticOverride = fizzH2Override;
    httpClientBuilder.mIsHTTPSEnforced = true;
    httpClientBuilder.mMaxIdleHTTPSessions = config.ligerMaxIdleHTTPSessions;
    httpClientBuilder.mMaxIdleHTTP2Sessions = config.ligerMaxIdleHTTP2Sessions;
    httpClientBuilder.mPreConnects = null;

    // The DNS cache reuses the SSL cache settings builder with its own file and a capacity of 200;
    // the cross-domain option is left at the builder's default.
    File persistentDNSCacheFile = new File(context.getFilesDir(), "vps_fbdns.store");
    PersistentSSLCacheSettings.Builder dnsCacheBuilder =
        new PersistentSSLCacheSettings.Builder(persistentDNSCacheFile.toString());

    dnsCacheBuilder.cacheCapacity = 200;
    dnsCacheBuilder.syncInterval = 150;

    final PersistentSSLCacheSettings persistentDNSCacheSettings = dnsCacheBuilder.build();
    httpClientBuilder.mPersistentDNSCacheSettings = persistentDNSCacheSettings;
    httpClientBuilder.mNetworkStatusMonitor = networkStatusMonitor;
    httpClientBuilder.mEnableTransportCallbacks = true;
    // Build time is converted from milliseconds to seconds by integer division, e.g. 5999 ms
    // becomes 5.
    httpClientBuilder.mSSLVerificationSettings =
        new SSLVerificationSettings(false, false, appBuildInfo.buildTimeMs / 1000L);

    httpClientBuilder.setFlowControl(
        true,
        config.ligerH2SessionFlowControlWindow,
        config.ligerH2StreamFlowControlWindow,
        false);

    httpClientBuilder.mMaxConcurrentOutgoingStreams = config.ligerMaxConcurrentOutgoingStreams;
    httpClientBuilder.mQuicSettings = quicSettings;
    httpClientBuilder.setIsSandbox(config.ligerUseSandbox);
    httpClientBuilder.mConnQualityConfig = connQualityConfig;
    httpClientBuilder.mDnsCacheEnabled = true;

    FizzSettings.Builder fizzBuilder = new FizzSettings.Builder();
    fizzBuilder.enabled = config.ligerFizzEnabled;
    fizzBuilder.sendEarlyData = config.ligerFizzEarlyData;
    fizzBuilder.compatMode = config.ligerFizzCompatMode;
    fizzBuilder.maxPskUses = config.ligerFizzMaxPskUses;
    fizzBuilder.useJavaCrypto = config.ligerFizzJavaCrypto;
    // A third persistent cache file (capacity 30) is created only when the Fizz persistent cache
    // is enabled; otherwise the flag is set explicitly to false.
    if (config.ligerFizzPersistentCacheEnabled) {
      final File persistentFizzCacheFile = new File(context.getFilesDir(), "vps_fbfizz.store");
      fizzBuilder.persistentCacheEnabled = true;
      final PersistentSSLCacheSettings.Builder cacheBuilder =
          new PersistentSSLCacheSettings.Builder(persistentFizzCacheFile.toString());
      cacheBuilder.cacheCapacity = 30;
      cacheBuilder.syncInterval = 150;
      fizzBuilder.cacheSettings = cacheBuilder.build();
    } else {
      fizzBuilder.persistentCacheEnabled = false;
    }
    httpClientBuilder.mFizzSettings = fizzBuilder.build();
    // The same certificate store backs the root CA callbacks and supplies the user-installed
    // certificates.
    final CertificateStore certificateStore = new CertificateStore();
    httpClientBuilder.mRootCACallbacks = new RootCaCallbacksHolder(certificateStore);

    // User certificates are loaded only when both the MobileLabProxyConfig host and port are
    // non-empty, the same condition onPreRequest uses for its proxy fallback.
    if (!StringUtils.isEmpty(MobileLabProxyConfig.host) &&
           !StringUtils.isEmpty(MobileLabProxyConfig.port)) {
      httpClientBuilder.mUserInstalledCertificates = certificateStore.loadUserCertificates();
    }

    HTTPClient httpClient = httpClientBuilder.build();

    // The client is initialized here, before it is returned, so callers always receive an
    // initialized client.
    httpClient.init();

    return httpClient;
  }

  private static HybridData createHybridData(
      ScheduledExecutorService executor,
      HTTPClient httpClient,
      TigonVideoConfig config,
      NetworkStatusMonitor networkStatusMonitor) {

    // Wraps the caller's scheduled executor so it can be handed to the native initHybrid call.
    AndroidAsyncExecutorFactory executorFactory = new AndroidAsyncExecutorFactory(executor);

    Logger3.debug(TAG, "TigonVideoService initHybrid");
    // A load failure is logged and rethrown, which aborts construction of the service.
    try {
      NativeLibraryLoader.load("tigonvideo");
    } catch (Throwable t) {
      Logger3.error(TAG, t, "failed to load native tigonvideo lib");
      throw t;
    }
    HybridData hybridData;
    try {
      Logger3.debug(TAG, "TigonVideoService calling initHybrid");

      // A null result and a LigerInitializationException both fall back to an empty HybridData, so
      // construction still completes; other exceptions propagate.
      hybridData =
          initHybrid(
              httpClient.mEventBase, httpClient, config, networkStatusMonitor, executorFactory);
      if (hybridData == null) {
        Logger3.debug(TAG, "Can't load liger pointers");
        hybridData = new HybridData();
      }
    } catch (LigerInitializationException e) {
      Logger3.error(TAG, "Can't initialize liger", e);
      hybridData = new HybridData();
    }
    return hybridData;
  }

  private static native HybridData initHybrid(
      EventBase eventBase,
      HTTPClient httpClient,
      TigonVideoConfig config,
      NetworkStatusMonitor networkStatusMonitor,
      AndroidAsyncExecutorFactory executorFactory);

  @Override
  public void onPreRequest() {
    boolean destroyService = false;
    String proxyPort = null;
    String secureProxyPort = null;
    int parsedPort;
    boolean isPortValid;

    // Reading the properties, validating ports and applying them to the client happen as one step,
    // so concurrent callers cannot interleave partial proxy settings.
    synchronized (mHttpClient) {
      mProxyHost = System.getProperty("http.proxyHost");
      mSecureProxyHost = System.getProperty("https.proxyHost");
      mBypassProxyDomains = System.getProperty("http.nonProxyHosts");
      proxyPort = System.getProperty("http.proxyPort");
      secureProxyPort = System.getProperty("https.proxyPort");

      // The fallback applies only when http.proxyHost is unset, and it then replaces both plain
      // and secure host and port, even if https properties were set.
      if (mProxyHost == null &&
          !StringUtils.isEmpty(MobileLabProxyConfig.host) &&
          !StringUtils.isEmpty(MobileLabProxyConfig.port)) {
        mProxyHost = MobileLabProxyConfig.host;
        mSecureProxyHost = MobileLabProxyConfig.host;
        proxyPort = MobileLabProxyConfig.port;
        secureProxyPort = MobileLabProxyConfig.port;
        Logger3.info(TAG, "Using mobilelab Proxy Host: %s, port: %s",
            mProxyHost, proxyPort);
      }

      // Port check: "8080" keeps host and port; "70000" is parsed and stored but fails the range
      // check; "abc" throws and is caught; a missing value also fails. Each failure resets the
      // host to "" and the port to 0.
      isPortValid = true;
      if (proxyPort != null) {
        try {
          parsedPort = Integer.parseInt(proxyPort);
          mProxyPort = parsedPort;
          if (parsedPort < 0 || parsedPort >= 65536) {
            isPortValid = false;
          }
        }
        catch (NumberFormatException err) {
          isPortValid = false;
        }
      } else {
        isPortValid = false;
      }

      if (!isPortValid) {
        mProxyHost = "";
        mProxyPort = 0;
      }

      // The secure port is validated the same way but on its own, e.g. a valid http port with no
      // https port clears only the secure proxy.
      isPortValid = true;
      if (secureProxyPort != null) {
        try {
          parsedPort = Integer.parseInt(secureProxyPort);
          mSecureProxyPort = parsedPort;
          if (parsedPort < 0 || parsedPort >= 65536) {
            isPortValid = false;
          }
        }
        catch (NumberFormatException err) {
          isPortValid = false;
        }
      } else {
        isPortValid = false;
      }

      if (!isPortValid) {
        mSecureProxyHost = "";
        mSecureProxyPort = 0;
      }

      mHttpClient.setProxy(mProxyHost, mProxyPort, "", "");
      mHttpClient.setSecureProxy(mSecureProxyHost, mSecureProxyPort, "", "");
      mHttpClient.setBypassProxyDomains(mBypassProxyDomains);
      // Its result alone decides whether the states listener is notified below.
      destroyService = mHttpClient.reInitializeIfNeeded();
    }

    // Notification happens outside the lock and needs both an observer and a reinitialization; a
    // RemoteException from the listener is logged and swallowed, so onPreRequest still returns
    // normally.
    if (mTigonStatesObserver != null && destroyService) {
      final TigonStatesListener listener = TigonDataSourceFactory.statesListener;
      if (listener != null) {
        try {
          listener.onStateChanged();
        } catch (RemoteException e) {
          Logger3.warn(TigonDataSourceFactory.TAG,
              "TigonVideo TigonStatesListener exception: {}", e.toString());
        }
      }
    }
  }
}
