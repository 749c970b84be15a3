package com.facebook.venice;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridData;

/**
 * Base class holding the native part of a JavaScript engine instance.
 *
 * Subclasses provide the JavaScript context.
 */
public abstract class JSEngineInstance {
  private HybridData mHybridData;

  /**
   * The hybrid data ties this object to its native counterpart.
   */
  public JSEngineInstance(HybridData hybridData) {
    mHybridData = hybridData;
  }

  static {
    // Loaded once when the class initialises, before any instance or native call.
    NativeLibraryLoader.loadLibrary("rninstance");
  }

  public abstract long getJavaScriptContext();

}
