/*
 * Live streamer that also feeds a DVR writer: encoded frames go to the live session unless
 * offline, and to the writer when it records that track. Codec config frames are copied as they
 * pass and replayed to a session restarted after going offline. Live and offline time are summed
 * at start-up states, offline switches and stop.
 */
package app.selfupdate;

import android.media.MediaFormat;
import android.os.Looper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public final class DvrLiveStreamer extends StreamerBase {

  private static final String TAG = "DvrLiveStreamer";

  public final DvrWriter dvrWriter;
  /**
   * Fixed at construction: audio-video only when the start mode is "initial", else audio-only,
   * which also tells the writer not to record video.
   */
  public final Integer streamMode;

  /**
   * Set by the listener when the stream finishes.
   */
  public volatile boolean finished;
  /**
   * Set by a listener error or an audio frame arriving offline; it makes the listener's finish
   * skip its abort and lets getDvrFile return a file.
   */
  public volatile boolean errored;
  public volatile long liveMillis;
  public volatile long offlineMillis;
  public volatile boolean audioSent;

  private final BufferPolicy bufferPolicy;
  private final StreamListener listener;

  /**
   * Clock reading of the previous updateDurations call; zero means none yet, so the first call
   * only sets it.
   */
  private volatile long lastTimestamp;
  private volatile boolean offline;
  /**
   * Whether the cached config went to the current session; cleared on going offline in audio-video
   * mode so it is sent again.
   */
  private volatile boolean audioConfigSent;
  private volatile boolean videoConfigSent;

  /**
   * Copies of the latest config frame per track, replaced whenever a frame with bit 2 set in its
   * sixth argument arrives.
   */
  private ConfigFrame audioConfig;
  private ConfigFrame videoConfig;

  public DvrLiveStreamer(StreamerParams params, StreamContext streamContext) {
    super(params);
    EncoderConfig config = params().encoderConfig;

    String startMode = config.getStartMode();
    if (startMode != null && startMode.equals("initial")) {
      streamMode = AbrState.MODE_AUDIO_VIDEO;
    } else {
      streamMode = AbrState.MODE_AUDIO_ONLY;
    }

    bufferPolicy =
        new BufferPolicy(
            config.getBufferLimit(),
            1,
            false,
            config.isDropOldest(),
            false,
            false);

    if (config.isWeakBufferInfo()) {
      dvrWriter =
          new DvrWriter(
              params().clock,
              streamContext,
              new WeakReference<BufferInfoProvider>(new WeakDvrBufferInfo(this)),
              config.isDvrEnabled(),
              config.getDvrPath(),
              StreamConfigHolder.of(config),
              true,
              bufferPolicy,
              streamMode != AbrState.MODE_AUDIO_ONLY,
              params().debugEnabled);
    } else {
      dvrWriter =
          new DvrWriter(
              params().clock,
              streamContext,
              new WeakReference<BufferInfoProvider>(new DvrBufferInfo(this)),
              config.isDvrEnabled(),
              config.getDvrPath(),
              StreamConfigHolder.of(config),
              true,
              bufferPolicy,
              streamMode != AbrState.MODE_AUDIO_ONLY,
              config.isAudioSyncEnabled(),
              params().debugEnabled);
    }

    dvrWriter.open();
    listener = new DvrStreamListener(this);
    setListener(listener);
  }

  private void updateDurations() {
    long now = params().clock.now();
    long last = lastTimestamp;
    if (last > 0) {
      // Example: last 1000 and now 1500 add 500 to liveMillis when online; a zero or negative
      // delta adds nothing but still moves lastTimestamp.
      long delta = now - last;
      if (delta > 0) {
        if (offline) {
          offlineMillis += delta;
        } else {
          liveMillis += delta;
        }
      }
    }
    lastTimestamp = now;
  }

  @Override
  public File getDvrFile() {
    if (getState() != StreamState.STREAMING_FINISHED) {
      SoftErrorReporter reporter = params().errorReporter;
      if (reporter != null) {
        reporter.report(TAG, "getDvrFile failed preconditions - state:" + getState());
      }
      return null;
    }
    DvrWriter writer = dvrWriter;
    if (!writer.isEnabled() || writer.isAborted()) {
      return null;
    }
    // In any mode but audio-only, a file whose video is still recording is withheld unless an
    // error was flagged.
    if (streamMode != AbrState.MODE_AUDIO_ONLY && writer.isVideoRecording() && !errored) {
      return null;
    }
    return writer.getFile();
  }

  @Override
  public ArrayList getTracks() {
    ArrayList tracks = super.getTracks();
    MediaTrack dvrTrack = dvrWriter.getTrack();
    if (dvrTrack != null) {
      tracks.add(dvrTrack);
    }
    return tracks;
  }

  @Override
  public void onAudioSample(byte[] data, int size, boolean forceDvrWrite) {
    DvrWriter writer = dvrWriter;
    // Raw samples go to the writer only when it is not recording encoded audio frames; a write
    // failure aborts the recording instead of reaching the caller.
    if (!writer.isAudioRecording()) {
      try {
        writer.writeAudioSample(data, size, forceDvrWrite);
      } catch (Exception ex) {
        LogUtil.logError(TAG, ex, "handleAudioSample");
        dvrWriter.abort("handleAudioSample");
      }
    }
  }

  @Override
  public boolean isDvrEnabled() {
    return dvrWriter.isEnabled();
  }

  @Override
  public void onTrackAdded(MediaTrack track) {
    super.onTrackAdded(track);
    MediaTrack existing = dvrWriter.getTrack();
    // A new track of the DVR track's type binds to the calling thread's looper and restarts the
    // writer.
    if (existing != null && existing.type == track.type) {
      track.attachLooper(Looper.myLooper());
      dvrWriter.restart();
    }
  }

  @Override
  public void onMetadata(SessionInfo info) {
    super.onMetadata(info);
    dvrWriter.refreshMetadata();
    if (dvrWriter.isVideoRecording()) {
      info.setOffline(offline);
    }
  }

  @Override
  public void onStreamBegin() {
    super.onStreamBegin();
    if (hasVideo()) {
      if (streamMode == AbrState.MODE_AUDIO_ONLY) {
        dvrWriter.abort("audioOnlyMode");
      } else {
        dvrWriter.setVideoSize(getVideoWidth(), getVideoHeight());
      }
    }
    HashMap extras = new HashMap();
    if (getEncoderStats() != null) {
      getEncoderStats().addStats("live_enc", extras);
    }
    dvrWriter.configure(getSessionId(), extras);
    dvrWriter.setCallbacks(new DvrCallbacks(this));
  }

  @Override
  public void onStreamStop(boolean aborted) {
    super.onStreamStop(aborted);
    dvrWriter.close();
    dvrWriter.setCallbacks(null);
  }

  @Override
  public void onAudioFrame(
      ByteBuffer buffer,
      int offset,
      int size,
      int index,
      int flags,
      int dataSize,
      long pts,
      MediaFormat format) {
    if (offline) {
      errored = true;
    } else {
      // Before the first forwarded frame of a session, the cached config frame is replayed with
      // this frame's pts and format.
      ConfigFrame cfg = audioConfig;
      if (cfg != null && !audioConfigSent) {
        LogUtil.logDebug(TAG, "sending session audio config frame");
        super.onAudioFrame(cfg.buffer, 0, cfg.size, cfg.index, cfg.flags, cfg.count, pts, format);
        audioConfigSent = true;
      }
      super.onAudioFrame(buffer, offset, size, index, flags, dataSize, pts, format);
      audioSent = true;
    }

    // Keep a copy of the config frame so it can be resent to a new session.
    if ((dataSize & 2) != 0) {
      // Caching runs after forwarding and regardless of offline, so frames seen while offline
      // still update the copy.
      audioConfig = new ConfigFrame(buffer, index, flags, dataSize);
    }

    DvrWriter writer = dvrWriter;
    if (writer.isAudioRecording()) {
      writer.writeAudioFrame(buffer, offset, size, index, dataSize, pts, format);
    }
  }

  @Override
  public void onVideoFrame(
      ByteBuffer buffer,
      int offset,
      int size,
      int syncFrame,
      int configFrame,
      int eos,
      long pts,
      MediaFormat format) {
    if (!offline) {
      ConfigFrame cfg = videoConfig;
      if (cfg != null && !videoConfigSent) {
        LogUtil.logDebug(TAG, "sending session video config frame");
        super.onVideoFrame(
            cfg.buffer, 0, cfg.size, cfg.index, cfg.flags, cfg.count, pts, format);
        videoConfigSent = true;
      }
      super.onVideoFrame(buffer, offset, size, syncFrame, configFrame, eos, pts, format);
    }

    // Keep a copy of the config frame so it can be resent to a new session.
    if ((eos & 2) != 0) {
      // The arguments are stored in call order, so the replay above passes them back in the same
      // positions.
      videoConfig = new ConfigFrame(buffer, syncFrame, configFrame, eos);
    }

    DvrWriter writer = dvrWriter;
    if (writer.isVideoRecording()) {
      writer.writeVideoFrame(buffer, offset, size, syncFrame, eos, pts, format);
    }
  }

  @Override
  public void setListener(StreamListener l) {
    // An outside listener becomes the delegate of this streamer's own listener, which is always
    // the one installed on writer and base.
    if (l != listener) {
      listener.delegate = l;
    }
    dvrWriter.setListener(listener);
    super.setListener(listener);
  }

  @Override
  public boolean stopStreaming() {
    // Only a stop the base accepts finishes the writer and credits the final interval.
    if (super.stopStreaming()) {
      dvrWriter.finish();
      updateDurations();
      return true;
    }
    return false;
  }

  @Override
  public void onStateChanged(boolean broadcast) {
    super.onStateChanged(broadcast);
    StreamState state = getState();
    if (state == StreamState.STREAMING_STARTED || state == StreamState.STREAMING_INIT_COMPLETE) {
      // The finally makes onStateSettled run under the state lock even if onStreamingStarted
      // throws.
      synchronized (getStateLock()) {
        try {
          if (state == StreamState.STREAMING_STARTED) {
            dvrWriter.onStreamingStarted();
          }
        } finally {
          dvrWriter.onStateSettled();
        }
      }
      updateDurations();
    }
  }

  @Override
  public void setOfflineStreaming(boolean isOffline) {
    super.setOfflineStreaming(isOffline);
    // Time up to now is credited to the previous mode before offline changes.
    updateDurations();
    offline = isOffline;
    // Clearing the sent flags makes the first frames forwarded after coming back online resend the
    // cached configs to the restarted session.
    if (offline && streamMode == AbrState.MODE_AUDIO_VIDEO) {
      audioConfigSent = false;
      videoConfigSent = false;
      restartSession();
    }
    if (dvrWriter.isVideoRecording() && getEncoderStats() != null) {
      getEncoderStats().setOffline(offline);
    }
  }

  /** How many cached codec config frames still wait to be sent to the current session. */
  public int getPendingBufferCount() {
    return pendingConfigFrames(null).size();
  }

  /** The size of the pending config frame at the index, among those of the track type (null: all). */
  public int getBufferSizeAt(int index, Integer trackType) {
    java.util.List<ConfigFrame> pending = pendingConfigFrames(trackType);
    // Example: both configs cached and unsent with a null type give audio then video, so index 1
    // yields the video size and index 2 yields 0.
    return index < pending.size() ? pending.get(index).size : 0;
  }

  private java.util.List<ConfigFrame> pendingConfigFrames(Integer trackType) {
    java.util.List<ConfigFrame> pending = new ArrayList<>();
    if (audioConfig != null && !audioConfigSent && (trackType == null || trackType == MediaTrack.AUDIO)) {
      pending.add(audioConfig);
    }
    if (videoConfig != null && !videoConfigSent && (trackType == null || trackType == MediaTrack.VIDEO)) {
      pending.add(videoConfig);
    }
    return pending;
  }
}
