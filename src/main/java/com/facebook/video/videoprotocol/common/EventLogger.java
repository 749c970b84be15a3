package com.facebook.video.videoprotocol.common;

/**
 * Event logger handed to the native video protocol layer.
 */
public interface EventLogger {

  /**
   * Logs a named event with a string payload; the payload format is not fixed by this interface.
   */
  void logEvent(String eventName, String data);

  /**
   * Called with rollup information for downloaded live trace frames.
   */
  void logLiveTraceFrameDownloaded(
      long timestampMS,
      long numEvents,
      String rollupType,
      long rollupAmt);
}
