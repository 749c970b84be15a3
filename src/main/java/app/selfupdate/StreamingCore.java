/*
 * Base StreamerParams implementation that holds the state of a broadcast: lifecycle state,
 * broadcast config, session and token, volume, mute, pause flag, timestamps and listener. The
 * factories layer other streamers over it, and its media callbacks and capability queries are
 * no-ops or fixed defaults. State changes are bound to one looper, captured on the first setState,
 * and errors reach the listener by posting ErrorNotifier to the context handler. initBroadcast and
 * prepareBroadcast both store the config and rebuild the latency logger, but initBroadcast is
 * valid only while the state is still NEEDS_INIT.
 */
package app.selfupdate;

import android.media.MediaFormat;
import android.os.Looper;

import com.facebook.video.analytics.LiveE2ELatencyLogger;
import com.facebook.video.common.livestreaming.LiveStreamingError;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

public final class StreamingCore implements StreamerParams {
   private float volume;
   /**
    * Looper that owns state changes; setState sets it lazily, and stop clears it when it shuts
    * down the executor.
    */
   public Looper eventLooper;
   private LiveE2ELatencyLogger latencyLogger;
   private final StreamingContext streamingContext;
   /**
    * Null until initBroadcast or prepareBroadcast stores a config.
    */
   private StreamingConfig broadcastInfo;
   private StreamState state;
   private SessionInfo session;
   /**
    * A new object on each setSession call, so each session assignment can be told apart by
    * identity.
    */
   private Object sessionToken;
   private boolean muted;
   /**
    * Volatile because start and pause write it and isPaused reads it, possibly from different
    * threads.
    */
   public volatile boolean paused;
   private volatile long startTime;
   public volatile ListenerImpl listener;
   /**
    * Holds -1 until setLastTimestamp is first called.
    */
   public volatile long lastTimestamp;
   private volatile long pendingTimestamp;

   /**
    * Begins in NEEDS_INIT, and needsInit stays true until setState moves the state elsewhere.
    */
   public StreamingCore(StreamingContext streamingContext) {
      this.streamingContext = streamingContext;
      this.lastTimestamp = -1L;
      this.state = StreamState.NEEDS_INIT;
   }

   /**
    * The old logger is cleared first, so a null ABR string or a missing StreamingConfig2 leaves no
    * logger rather than a stale one.
    */
   private void setupLatencyLogger(String abrConfig) {
      this.latencyLogger = null;
      if ((abrConfig != null) && (this.streamingContext.config != null)) {
         StreamingConfig2 config = this.streamingContext.config;
         // Example of the resulting sampling with a 5000 ms interval: for previous 4990 and
         // current 5050, 5050 % 5000 = 50 < 100, and 4990 / 5000 = 0 < 5050 / 5000 = 1, so
         // shouldSample returns true.
         this.latencyLogger = new LiveE2ELatencyLogger(new LatencyMeasure(config.useAlternateRetry, config.sampleIntervalMs), (AnalyticsLoggerFactory)ServiceLocator.getService(0, 34155, config.streamingDependencies), config.connectionManager, config.networkManager, abrConfig);
      }

   }

   @Override
   public final void onError(LiveStreamingError error) {
      // The error is dropped if no listener is set at call time; ErrorNotifier checks the listener
      // again when it runs.
      if (this.listener != null) {
         this.streamingContext.handler.post(new ErrorNotifier(this, error));
      }

   }

   @Override
   public final float getVolume() {
      return this.volume;
   }

   @Override
   public final long getElapsedTime() {
      // Computed as startTime minus lastTimestamp, using the values last set on each.
      return this.startTime - this.lastTimestamp;
   }

   @Override
   public final long getLastTimestamp() {
      return this.lastTimestamp;
   }

   @Override
   public final long getStartTime() {
      return this.startTime;
   }

   @Override
   public final SessionInfo getSession() {
      return this.session;
   }

   @Override
   public final Object getSessionToken() {
      return this.sessionToken;
   }

   @Override
   public final LiveE2ELatencyLogger getLatencyLogger() {
      return this.latencyLogger;
   }

   @Override
   public final StreamState getState() {
      return this.state;
   }

   @Override
   public final ListenerImpl getListener() {
      return this.listener;
   }

   @Override
   public final StreamingContext getStreamingCore() {
      return this.streamingContext;
   }

   @Override
   public final StreamingConfig getBroadcastInfo() {
      return this.broadcastInfo;
   }

   @Override
   public final ArrayList getTracks() {
      // Returns a new empty list on every call, so changes a caller makes are not kept.
      return new ArrayList();
   }

   @Override
   public final void initBroadcast(StreamingConfig config) {
      // Throws unless the state is still NEEDS_INIT; this method does not change the state itself.
      Preconditions2.checkState(this.needsInit(), "Broadcast already initialized");
      Logger3.logFormatted("StreamingCore", "BroadcastID %s", config.broadcastId);
      this.broadcastInfo = config;
      this.setupLatencyLogger(config.abrConfigAsString);
   }

   @Override
   public final boolean setVolume(float volume) {
      // Volume can change in any state except FINISHED, INIT_COMPLETE and STARTED, which log a
      // warning and return false.
      StreamState currentState = this.state;
      String message;
      if (currentState == StreamState.STREAMING_FINISHED) {
         message = "Live streaming already finished!";
      } else {
         if (currentState != StreamState.STREAMING_INIT_COMPLETE && currentState != StreamState.STREAMING_STARTED) {
            this.volume = volume;
            return true;
         }

         message = "Live streaming already initialized!";
      }

      Logger3.logWarning("StreamingCore", message);
      return false;
   }

   @Override
   public final boolean isMuted() {
      return this.muted;
   }

   @Override
   public final boolean isStreaming() {
      return this.state == StreamState.STREAMING_STARTED;
   }

   @Override
   public final boolean needsInit() {
      return this.state == StreamState.NEEDS_INIT;
   }

   @Override
   public final void setSession(SessionInfo session) {
      this.session = session;
      this.sessionToken = new Object();
   }

   @Override
   public final void stop(boolean shutdownExecutor) {
      StreamState currentState = this.state;
      boolean inactive = currentState != StreamState.STREAMING_STARTED && currentState != StreamState.STREAMING_INIT_COMPLETE;

      // Throws while the state is STARTED or INIT_COMPLETE, so callers must change the state
      // before stopping.
      Preconditions2.checkState(inactive);
      // A second stop only logs a warning.
      if (currentState == StreamState.STREAMING_FINISHED) {
         Logger3.logWarning("StreamingCore", "Broadcast session already stopped!");
      } else {
         // When shutdownExecutor is set, the context's executor is shut down and eventLooper is
         // reset, so the next setState captures the looper of whoever calls it.
         if (shutdownExecutor) {
            this.streamingContext.executor.shutdown();
            this.eventLooper = null;
         }

      }
   }

   @Override
   public final void setLastTimestamp(long timestamp) {
      this.lastTimestamp = timestamp;
   }

   @Override
   public final void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   @Override
   public final void setMuted(boolean muted) {
      this.muted = muted;
   }

   @Override
   public final void setListener(ListenerImpl listener) {
      this.listener = listener;
   }

   @Override
   public final void setSkew(long skew) {
   }

   @Override
   public final boolean isPaused() {
      return this.paused;
   }

   /**
    * Returns true for every state except STARTED and FINISHED; the state itself is left for
    * callers to change.
    */
   @Override
   public final boolean start() {
      // The paused flag is cleared even when the call is rejected below.
      this.paused = false;
      String message;
      if (this.state == StreamState.STREAMING_FINISHED) {
         message = "Live streaming already finished!";
      } else {
         if (this.state != StreamState.STREAMING_STARTED) {
            return true;
         }

         message = "Live streaming already started!";
      }

      Logger3.logWarning("StreamingCore", message);
      return false;
   }

   @Override
   public final void pause(boolean flag) {
      // paused is set before the state checks, so it stays true even in the warning cases; the
      // flag argument is not read.
      this.paused = true;
      if (this.state == StreamState.STREAMING_FINISHED) {
         Logger3.logWarning("StreamingCore", "Live streaming already finished!");
      } else {
         // Outside INIT_COMPLETE, STARTED and FINISHED, this only logs a warning that streaming
         // has stopped.
         if (this.state != StreamState.STREAMING_INIT_COMPLETE && this.state != StreamState.STREAMING_STARTED) {
            Logger3.logWarning("StreamingCore", "Live streaming already stopped!");
         }

      }
   }

   @Override
   public final void setState(StreamState newState) {
      // The first caller's looper becomes the owner of all later state changes.
      if (this.eventLooper == null) {
         this.eventLooper = Looper.myLooper();
      }

      // Example: if the first setState runs on the main looper and a later one runs on a thread
      // without a looper, myLooper() returns null, the check fails and an exception is thrown.
      Preconditions2.checkState(Looper.myLooper() == this.eventLooper);
      // Leaving FINISHED is still allowed, but it is logged and reported as a soft error.
      if (this.state == StreamState.STREAMING_FINISHED) {
         Logger3.logFormatted("StreamingCore", "Switching from terminal state to %s", newState);
         ErrorReporter2 errorReporter = this.getStreamingCore().errorReporter;
         if (errorReporter != null) {
            errorReporter.reportSoftError("StreamingCore", "Unexpected transition from FINISHED state to " + newState);
         }
      }

      this.state = newState;
   }

   @Override
   public final void prepareBroadcast(StreamingConfig config) {
      // isReady always returns true in this class, so this check never fails here; unlike
      // initBroadcast, this method may replace an existing config.
      Preconditions2.checkState(this.isReady());
      this.broadcastInfo = config;
      this.setupLatencyLogger(config.abrConfigAsString);
   }

   @Override
   public final boolean acceptsTrack(CaptureRequest request) {
      return false;
   }

   @Override
   public final int computeBitrate(int bitrate, Map params) {
      // Returns the requested bitrate unchanged; params is ignored.
      return bitrate;
   }

   @Override
   public final int getAbrComputeInterval() {
      return -1;
   }

   @Override
   public final AudioConfig2 getAudioConfig() {
      return null;
   }

   @Override
   public final StreamVideoConfig getVideoConfig() {
      return null;
   }

   @Override
   public final File getDvrFile() {
      return null;
   }

   @Override
   public final int getIFrameQp() {
      return -1;
   }

   @Override
   public final FrameSink getFrameSink() {
      return null;
   }

   @Override
   public final boolean isDvrEnabled() {
      return false;
   }

   @Override
   public final boolean isReady() {
      return true;
   }

   @Override
   public final void onAudioFrame(ByteBuffer buffer, int offset, int size, int flags, int trackIndex, int sequence, long timestamp, MediaFormat format) {
   }

   @Override
   public final void onAudioSample(byte[] data, int length, boolean endOfStream) {
   }

   @Override
   public final void onBitrateChanged() {
   }

   @Override
   public final void onFlush() {
   }

   @Override
   public final void onInterrupted(long position) {
   }

   @Override
   public final void onKeyFrame() {
   }

   @Override
   public final void onNetworkChanged() {
   }

   @Override
   public final void onStreamBegin() {
   }

   @Override
   public final void onTrackAdded(CaptureRequest request) {
   }

   @Override
   public final void onVideoFrame(ByteBuffer buffer, int offset, int size, int flags, int trackIndex, int sequence, long timestamp, MediaFormat format) {
   }

   @Override
   public final void prepareStreamAsync() {
   }

   @Override
   public final void setOfflineStreaming(boolean offline) {
   }

   @Override
   public final void setRecording(boolean recording) {
   }

   @Override
   public final void setStreamStatus(StreamStatus status) {
   }
}
