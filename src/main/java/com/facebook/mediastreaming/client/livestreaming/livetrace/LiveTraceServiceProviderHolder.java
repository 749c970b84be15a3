/*
 * Loads the mediastreaming-livetrace native library during class initialization, so it is in place
 * before any constructor calls the native initHybrid.
 */
package com.facebook.mediastreaming.client.livestreaming.livetrace;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.mediastreaming.client.livestreaming.interfaces.ServiceProviderHolder;

public class LiveTraceServiceProviderHolder extends ServiceProviderHolder {

  static {
    NativeLibraryLoader.load("mediastreaming-livetrace");
  }

  public LiveTraceServiceProviderHolder() {
    initHybrid();
  }

  private native void initHybrid();
}
