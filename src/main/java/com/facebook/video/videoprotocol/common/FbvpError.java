package com.facebook.video.videoprotocol.common;

/** Describes the error */
public class FbvpError {
  /** Distinguisher within the component for associating with a specific error type. */
  public int code;

  /** Indicates if error is fatal or not. */
  public boolean fatal;

  /** The component associated with where the error occurred. */
  public String component;

  /** Description of the error. */
  public String message;
}
