/*
 * Gives Java a static native logNative entry point and loads the mediastreaming library before its
 * first call.
 */
package com.facebook.mediastreaming.core;

import app.selfupdate.NativeLibraryLoader;

public class MSLogHandlerImpl {

  static {
    NativeLibraryLoader.load("mediastreaming");
  }

  public static native void logNative(int logLevel, String tag, String msg);
}
