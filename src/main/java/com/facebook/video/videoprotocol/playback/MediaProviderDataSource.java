/*
 * Adapts the native frame provider to the DataSource interface: read forwards each request to
 * getAvailableFrames, while open, close and getUri do no work. The first read is logged twice,
 * once before and once after, and the second event carries the byte count.
 */
package com.facebook.video.videoprotocol.playback;

import app.selfupdate.DataSource;
import app.selfupdate.DataSpec;
import app.selfupdate.DebugLog;
import app.selfupdate.MediaEventLogger;
import app.selfupdate.StringUtils2;

import android.net.Uri;

import java.util.HashMap;

/**
 * A data source backed by a MediaFrameProviderImpl.
 */
public final class MediaProviderDataSource implements DataSource {

  private final MediaFrameProviderImpl frameProvider;
  private final String sourceTag;
  /**
   * Cleared once the first read completes, so both first-read events are logged only once per
   * instance.
   */
  private boolean firstRead = true;
  private final MediaEventLogger eventLogger;

  public MediaProviderDataSource(
      String sourceTag,
      MediaFrameProviderImpl frameProvider,
      MediaEventLogger eventLogger) {
    this.frameProvider = frameProvider;
    this.eventLogger = eventLogger;
    // StringUtils2.join builds the tag from the class name, an underscore and the caller's tag, so
    // first-read events from different sources can be told apart.
    this.sourceTag = StringUtils2.join("MediaProviderDataSource", "_", sourceTag);
  }

  @Override
  public int read(final byte[] output, final int readPosition, final int length) {
    if (firstRead) {
      eventLogger.logEvent("first_read_called", sourceTag, new HashMap<>());
    }
    int bytesRead = frameProvider.getAvailableFrames(output, readPosition, length);
    DebugLog.log(
        "com.facebook.video.videoprotocol.playback.MediaProviderDataSource",
        "getAvailableFrames bytes up to %d, read %d",
        length,
        bytesRead);

    if (firstRead) {
      HashMap extra = new HashMap<>();
      extra.put("bytes_read", bytesRead);
      eventLogger.logEvent("first_read_completed", sourceTag, extra);
    }
    firstRead = false;
    return bytesRead;
  }

  @Override
  public long open(final DataSpec dataSpec) {
    // Returns 0 without looking at dataSpec; data arrives only through read.
    return 0;
  }

  @Override
  public void close() {
  }

  @Override
  public Uri getUri() {
    return null;
  }
}
