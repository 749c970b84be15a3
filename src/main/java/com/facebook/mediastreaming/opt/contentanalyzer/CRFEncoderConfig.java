/*
 * Opaque Java handle for a native encoder configuration. Its private constructor leaves creation
 * to native code, reached through CRFEncoderConfig$Builder.build.
 */
package com.facebook.mediastreaming.opt.contentanalyzer;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridClassBase;

public class CRFEncoderConfig extends HybridClassBase {
  static {
    NativeLibraryLoader.load("mediastreaming-analyzerproviderservice");
  }

  private CRFEncoderConfig() {}
}
