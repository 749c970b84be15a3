package com.facebook.video.videoprotocol;

import com.facebook.video.videoprotocol.common.FbvpError;

/**
 * Listener for prefetch related callbacks.
 */
public interface PrefetchSessionListener {
  /**
   * Called when prefetch for track ended without any error.
   */
  void onPrefetchEnded();

  /**
   * Called when prefetch failed with an error.
   */
  void onPrefetchError(FbvpError error);
}
