/*
 * Java handle to a native event loop; the constructor binds native state through initHybrid, and
 * loopForever runs the loop.
 */
package com.facebook.reactivesocket;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridClassBase;

public class EventBase extends HybridClassBase {
  static {
    NativeLibraryLoader.loadLibrary("reactivesocket");
  }

  public EventBase() {
    initHybrid();
  }

  private native void initHybrid();

  public native void loopForever();
}
