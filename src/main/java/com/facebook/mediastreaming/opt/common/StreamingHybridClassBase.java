/*
 * Base class for Java objects that are paired with a native peer: it requires non-null HybridData
 * and forwards encoder errors to native code as plain values.
 */
package com.facebook.mediastreaming.opt.common;

import app.selfupdate.EncoderErrorType;
import app.selfupdate.ExceptionUtils;
import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridData;
import com.google.common.base.Preconditions;

public class StreamingHybridClassBase {
  /**
   * This field holds the HybridData for as long as the Java object lives, which keeps the link to
   * the native side in place.
   */
  private final HybridData mHybridData;

  static {
    NativeLibraryLoader.load("mediastreaming");
  }

  public StreamingHybridClassBase(final HybridData hybridData) {
    Preconditions.checkNotNull(hybridData);
    mHybridData = hybridData;
  }

  /**
   * Flattens the Throwable to strings and reduces the enum to its mCode integer. A null throwable
   * sends an empty exception message and an empty stack.
   */
  public void fireError(EncoderErrorType type, String errorMessage, Throwable throwable) {
    String exceptionMessage = "";
    String stack = "";
    if (throwable != null) {
      exceptionMessage = throwable.toString();
      stack = ExceptionUtils.getStackTraceString(throwable);
    }
    fireError(type.mCode, errorMessage, exceptionMessage, stack);
  }

  private native void fireError(
      int type, String errorMessage, String exceptionMessage, String stack);
}
