/*
 * Builds a CRFEncoderConfig through native code. The constructor creates the native builder state,
 * each setter returns a builder so that calls can chain, and build produces the config object.
 */
package com.facebook.mediastreaming.opt.contentanalyzer;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridClassBase;

public class CRFEncoderConfig$Builder extends HybridClassBase {
  static {
    NativeLibraryLoader.load("mediastreaming-analyzerproviderservice");
  }

  /**
   * initHybrid has to run in the constructor so that the native builder state exists before any
   * setter or build is called.
   */
  public CRFEncoderConfig$Builder() {
    initHybrid();
  }

  private native void initHybrid();

  /**
   * CRFEncoderConfig's constructor is private, so Java callers obtain instances from this native
   * method.
   */
  public native CRFEncoderConfig build();

  public native CRFEncoderConfig$Builder setVideoEncoderProfile(String profile);

  public native CRFEncoderConfig$Builder setVideoFps(int videoFps);

  public native CRFEncoderConfig$Builder setVideoWidth(int videoWidth);

  public native CRFEncoderConfig$Builder setVideoHeight(int videoHeight);

  public native CRFEncoderConfig$Builder setVideoBitrate(int videoBitRate);

  public native CRFEncoderConfig$Builder setVideoKeyframeInterval(int videoKeyframeInterval);

  /**
   * The resolution mapping slope, intercept and period time are passed as doubles, while the
   * window size and the video settings are ints.
   */
  public native CRFEncoderConfig$Builder setResolutionMappingSlope(double videoSlope);

  public native CRFEncoderConfig$Builder setResolutionMappingIntercept(double videoIntercept);

  public native CRFEncoderConfig$Builder setResolutionMappingPeriodTime(
      double videoMappingPeriodTime);

  public native CRFEncoderConfig$Builder setResolutionMappingWindowSize(int videoWindowSize);
}
