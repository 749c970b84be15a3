/*
 * Java handle for a native frame source; MediaProviderDataSource.read copies bytes through
 * getAvailableFrames into the given array range. The constructor is private, so other Java classes
 * cannot create instances directly.
 */
package com.facebook.video.videoprotocol.playback;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridData;

/**
 * Native-backed provider of media frames read by MediaProviderDataSource.
 */
public class MediaFrameProviderImpl {
  static {
    NativeLibraryLoader.load("videoprotocol-playback-jni");
  }

  private final HybridData mHybridData;

  private MediaFrameProviderImpl(
    HybridData hybridData) {

    mHybridData = hybridData;
  }

  public native int getNextFrame(
    byte[] output,
    int position,
    int length);

  public native int getAvailableFrames(
    byte[] output,
    int position,
    int length);

  public native void stop();

}
