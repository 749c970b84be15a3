/*
 * Loads the analyzer provider service library, then passes the CRFEncoderConfig given to the
 * constructor straight to native initHybrid. That config comes from
 * CRFEncoderConfig$Builder.build.
 */
package com.facebook.mediastreaming.opt.contentanalyzer;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.mediastreaming.client.livestreaming.interfaces.ServiceProviderHolder;

public class AndroidContentAnalyzerServiceProviderHolder extends ServiceProviderHolder {

  static {
    NativeLibraryLoader.load("mediastreaming-analyzerproviderservice");
  }

  public AndroidContentAnalyzerServiceProviderHolder(CRFEncoderConfig takedownConfig) {
    initHybrid(takedownConfig);
  }

  private native void initHybrid(CRFEncoderConfig takedownConfig);
}
