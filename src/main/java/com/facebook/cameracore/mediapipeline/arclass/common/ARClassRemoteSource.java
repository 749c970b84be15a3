/*
 * Abstract base that keeps the HybridData of a native remote source; the arclass library loads at
 * class initialization, and each subclass builds its native part and passes it to this
 * constructor.
 */
package com.facebook.cameracore.mediapipeline.arclass.common;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridData;

public abstract class ARClassRemoteSource {
  private final HybridData mHybridData;

  static {
    NativeLibraryLoader.load("arclass");
  }

  public ARClassRemoteSource(HybridData hybridData) {
    this.mHybridData = hybridData;
  }
}
