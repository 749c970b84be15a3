/*
 * Java holder for a native AR class object: the constructor builds the native peer from a value, a
 * validity flag and a refresh time in seconds, and the getters read those back through native
 * code.
 */
package com.facebook.cameracore.mediapipeline.arclass.common;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridData;

public class ARClass {
  private final HybridData mHybridData;

  static {
    // Loads the arclass library when the class initializes, before any native method is bound.
    NativeLibraryLoader.load("arclass");
  }

  public ARClass(int value, boolean isValid, long refreshTimeSeconds) {
    HybridData hybridData = initHybrid(value, isValid, refreshTimeSeconds);
    this.mHybridData = hybridData;
  }

  private ARClass(HybridData hybridData) {
    this.mHybridData = hybridData;
  }

  private static native HybridData initHybrid(int value, boolean isValid, long refreshTimeSeconds);

  public native long getRefreshTimeSeconds();

  public native int getValue();

  public native boolean isValid();
}
