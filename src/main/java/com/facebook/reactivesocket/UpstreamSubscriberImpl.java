/*
 * Java handle for native upstream state wrapped in HybridData; sendNext pushes data and cancel
 * stops it, both in native code.
 */
package com.facebook.reactivesocket;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridData;

public class UpstreamSubscriberImpl implements UpstreamSubscriber {
  static {
    NativeLibraryLoader.loadLibrary("reactivesocket");
  }

  /**
   * Holds the native peer; both native methods depend on it.
   */
  private final HybridData mHybridData;

  public UpstreamSubscriberImpl(HybridData hybridData) {
    this.mHybridData = hybridData;
  }

  public native void cancel();

  @Override
  public native void sendNext(String frameLength, String json);
}
