/*
 * Loads the mediastreaming-tslog native library during class initialization, so it is in place
 * before any constructor calls the native initHybrid.
 */
package com.facebook.mediastreaming.client.livestreaming.tslog;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.mediastreaming.client.livestreaming.interfaces.ServiceProviderHolder;

public class LiveStreamingTsLogServiceProviderHolder extends ServiceProviderHolder {

  static {
    NativeLibraryLoader.load("mediastreaming-tslog");
  }

  public LiveStreamingTsLogServiceProviderHolder() {
    initHybrid();
  }

  private native void initHybrid();
}
