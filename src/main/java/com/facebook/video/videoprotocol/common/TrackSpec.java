/*
 * Wraps a native track descriptor whose id and type are read through native getters; the static
 * block loads the JNI library before any of those native methods can run.
 */
package com.facebook.video.videoprotocol.common;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridData;

public class TrackSpec {
  static {
    NativeLibraryLoader.load("videoprotocol-playback-common-jni");
  }

  private final HybridData mHybridData;

  public TrackSpec(HybridData hybridData) {
    mHybridData = hybridData;
  }

  private static native HybridData initHybrid(
      final String id,
      final String type);

  /** Id associated with current track */
  public native String getId();

  /** Type associated with current track */
  public native String getType();
}
