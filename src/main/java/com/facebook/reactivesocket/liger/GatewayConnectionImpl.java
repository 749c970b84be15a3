/*
 * Java side of a native gateway connection built on a given EventBase; the constructor hands every
 * setting to native initHybrid, whose HybridData the superclass holds. Each public operation is
 * synchronized and first checks a shutdown flag, then delegates to a native method. shutdown is
 * terminal: it sets the flag, stops the native side and releases the native peer, so any later
 * call throws IllegalStateException.
 */
package com.facebook.reactivesocket.liger;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridData;
import com.facebook.reactivesocket.ClientInfo;
import com.facebook.reactivesocket.EventBase;
import com.facebook.reactivesocket.GatewayConnection;
import com.facebook.reactivesocket.LifecycleHandler;
import com.facebook.reactivesocket.RequesterCallback;
import com.facebook.reactivesocket.RoutingCookieStore;
import com.facebook.reactivesocket.Subscription;
import com.facebook.reactivesocket.UpstreamSubscriber;
import com.facebook.tigon.tigonliger.TigonLigerService;
import com.facebook.xanalytics.XAnalyticsHolder;

public class GatewayConnectionImpl extends GatewayConnection {
  static {
    NativeLibraryLoader.loadLibrary("reactivesocket");
  }

  /**
   * Guarded by this object's monitor; once true it never resets.
   */
  private boolean shutdown = false;
  private final TigonLigerService tigonLigerService;

  public GatewayConnectionImpl(
    EventBase eventBase,
    XAnalyticsHolder xAnalyticsHolder,
    TigonLigerService tigonLigerClient,
    String url,
    ClientInfo clientInfo,
    LifecycleHandler lifecycleHandler,
    RoutingCookieStore routingCookieStore,
    String overriddenUrl,
    boolean staging,
    boolean disableRequest,
    boolean useLithium,
    boolean caCert,
    boolean enableECCL,
    boolean verifyECCL,
    boolean enableECCLDebugPrefetch) {
    // A null override is sent to native code as an empty string. The log level and preferred
    // transport are fixed at 1 and 0.
    super(
      initHybrid(
        eventBase,
        xAnalyticsHolder,
        tigonLigerClient,
        url,
        clientInfo,
        lifecycleHandler,
        routingCookieStore,
        overriddenUrl == null ? "" : overriddenUrl,
        staging,
        disableRequest,
        useLithium,
        (short) 1,
        (short) 0,
        caCert,
        enableECCL,
        verifyECCL,
        enableECCLDebugPrefetch));
    this.tigonLigerService = tigonLigerClient;
  }

  private static native HybridData initHybrid(
    EventBase eventBase,
    XAnalyticsHolder xAnalyticsHolder,
    TigonLigerService tigonLigerService,
    String url,
    ClientInfo clientInfo,
    LifecycleHandler lifecycleHandler,
    RoutingCookieStore routingCookieStore,
    String overriddenUrl,
    boolean staging,
    boolean disableRequest,
    boolean useLithium,
    short logLevel,
    short preferredTransport,
    boolean caCert,
    boolean ecclFeature,
    boolean shouldVerifyEccl,
    boolean ecclDebugPrefetch);

  /**
   * Synchronized like its callers, so the flag read cannot interleave with a shutdown in progress.
   */
  private synchronized void checkShutdown() {
    if (shutdown) {
      throw new IllegalStateException("already shutdown");
    }
  }

  @Override
  public synchronized void shutdown() {
    // A second shutdown throws rather than being ignored, so callers must track whether they
    // already shut down.
    checkShutdown();
    shutdown = true;
    nativeShutdown();
    // Runs after nativeShutdown so the native side stops before its Java-held peer is reset.
    mHybridData.resetNative();
  }

  private native void nativeShutdown();

  @Override
  public synchronized void onBackground() {
    checkShutdown();
    nativeOnBackground();
  }

  @Override
  public synchronized void onForeground() {
    checkShutdown();
    nativeOnForeground();
  }

  private native boolean nativeHasEventSubscription();

  private native void nativeOnBackground();

  private native void nativeOnForeground();

  /**
   * Opens a channel for the document and returns the native upstream handle used to send data on
   * it; the callback receives responses.
   */
  @Override
  public synchronized UpstreamSubscriber requestChannel(
          String documentId,
          String frameLengthOrder,
          RequesterCallback callback) {
    checkShutdown();
    return nativeRequestChannel(
      documentId, frameLengthOrder, callback);
  }

  private native UpstreamSubscriber nativeRequestChannel(
    String documentId,
    String frameLengthOrder,
    RequesterCallback callback);

  private native void nativeLogEvent(String message);

  private native Subscription nativeSubscribe(
          String documentId,
          String queryParams,
          int initialRequestN,
          RequesterCallback callback);
}
