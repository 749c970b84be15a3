/*
 * Samples come in through writeAudioFrame, writeAudioSample and writeVideoFrame. Video and raw
 * audio go straight to the FileMuxer only while both ready and recording are set; otherwise they
 * wait in the held deque, which flushHeld drains in arrival order. open has to run first so that
 * the muxer and track exist, and close and finish end the recording. restart reopens the muxer in
 * append mode, while abort deletes the file so that close and finish skip their reports. A fatal
 * error marks the shared StreamContext with hasError and notifies the listener, and metadata
 * collects in an insertion-ordered map until finish writes it.
 */
package app.selfupdate;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records a live stream on the device (the DVR): the encoded audio and video samples go into the
 * recording file of the stream context, one record each (flags, time in microseconds, size,
 * bytes). Video that arrives before the stream is ready is held as the buffer policy says. When
 * the recording is finished its metadata (session, size, pending buffers, tracks) is written
 * beside it as JSON.
 */
public final class DvrWriter {
    private static final String TAG = "DvrWriter";

    public final StreamContext streamContext;
    /**
     * These flags are read and set by several callers without locks, hence volatile; ready and
     * recording together decide whether a sample is written or held.
     */
    public volatile boolean accepting;
    public volatile boolean ready;
    public volatile boolean recording;
    public volatile boolean finished;

    private final Clock3 clock;
    private final WeakReference<BufferInfoProvider> bufferInfo;
    private final boolean enabled;
    private final String dvrPath;
    private final StreamConfigHolder config;
    private final boolean live;
    private final BufferPolicy policy;
    private final boolean videoEnabled;
    private final boolean debug;
    private final ExecutorService syncExecutor;
    private final FrameHandler frameHandler;
    /**
     * Samples waiting until the stream is ready, oldest first; every access happens under
     * synchronized (held).
     */
    private final ArrayDeque<FrameSample> held = new ArrayDeque<>();
    /**
     * Insertion-ordered, so JSON keys appear in the order they were first put; putting a key again
     * replaces its value in place.
     */
    private final Map<String, Object> metadata = new LinkedHashMap<>();
    private volatile boolean aborted;
    private volatile boolean audioReady;
    private StreamListener listener;
    private DvrCallbacks callbacks;
    private MediaTrack track;
    /**
     * Zero means streaming never started, which refreshMetadata reports as a duration of 0.
     */
    private long startTime;

    /** Writes records into the recording file. */
    private static final class FileMuxer implements StreamContext.Muxer {
        private final DataOutputStream out;

        FileMuxer(File file, boolean append) throws IOException {
            this.out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file, append)));
        }

        @Override
        public synchronized void writeSample(Object sample) throws IOException {
            FrameSample frame = (FrameSample) sample;
            MediaCodec.BufferInfo info = frame.getInfo();
            // Reading a duplicate leaves the caller's buffer position and limit untouched; with
            // offset 16 and size 1000, bytes 16 to 1015 are copied.
            ByteBuffer data = frame.data.duplicate();
            data.position(info.offset);
            data.limit(info.offset + info.size);
            byte[] bytes = new byte[info.size];
            data.get(bytes);
            // Each record is a 16-byte header (int flags, long time, int size) followed by the
            // bytes, so a 1000-byte sample takes 1016 bytes; the method is synchronized so that
            // records from different threads never interleave.
            out.writeInt(info.flags);
            out.writeLong(info.presentationTimeUs);
            out.writeInt(info.size);
            out.write(bytes);
        }

        @Override
        public synchronized void stop() throws IOException {
            // Closing flushes the BufferedOutputStream; until then, recent records may be held
            // only in memory.
            out.close();
        }
    }

    public DvrWriter(Clock3 clock, StreamContext streamContext, WeakReference<BufferInfoProvider> bufferInfo,
            boolean enabled, String dvrPath, StreamConfigHolder config, boolean live, BufferPolicy policy,
            boolean videoEnabled, boolean debug) {
        this(clock, streamContext, bufferInfo, enabled, dvrPath, config, live, policy, videoEnabled, false, debug);
    }

    /** With audio sync, held video is written on an executor after each audio sample. */
    public DvrWriter(Clock3 clock, StreamContext streamContext, WeakReference<BufferInfoProvider> bufferInfo,
            boolean enabled, String dvrPath, StreamConfigHolder config, boolean live, BufferPolicy policy,
            boolean videoEnabled, boolean audioSync, boolean debug) {
        this.clock = clock;
        this.streamContext = streamContext;
        this.bufferInfo = bufferInfo;
        this.enabled = enabled;
        this.dvrPath = dvrPath;
        this.config = config;
        this.live = live;
        this.policy = policy;
        this.videoEnabled = videoEnabled;
        this.debug = debug;
        if (audioSync) {
            // close shuts this executor down; without audio sync there is none, and close skips
            // that step.
            this.syncExecutor = Executors.newSingleThreadExecutor();
            this.frameHandler = new DeferredFrameHandler(this, syncExecutor, this::flushHeld);
        } else {
            this.syncExecutor = null;
            this.frameHandler = new FrameHandler(this);
        }
    }

    /** Creates the recording file and starts accepting samples; nothing when recording is off. */
    public void open() {
        if (!enabled) {
            return;
        }
        // An output file already set on the stream context takes precedence over dvrPath.
        if (dvrPath != null && streamContext.outputFile == null) {
            streamContext.outputFile = new File(dvrPath);
        }
        frameHandler.initMuxer(live);
        // A context already in error gets no muxer, so accepting stays false and isAudioRecording
        // answers false.
        if (streamContext.outputFile != null && !streamContext.hasError) {
            // Passing false truncates any existing file at that path; restart passes true to
            // append.
            startMuxer(false);
        }
        // The track and metadata are set even when no muxer was started.
        track = new MediaTrack(videoEnabled ? MediaTrack.VIDEO : MediaTrack.AUDIO);
        metadata.put("video_width", config.videoConfig.width);
        metadata.put("video_height", config.videoConfig.height);
        metadata.put("video_fps", config.videoConfig.fps);
        metadata.put("video_bitrate", config.videoConfig.bitrate);
        metadata.put("video_profile", config.videoConfig.profile);
        metadata.put("video_keyframe_interval", config.videoConfig.keyframeInterval);
        metadata.put("audio_sample_rate", config.audioConfig.sampleRate);
        metadata.put("audio_channels", config.audioConfig.channels);
    }

    private void startMuxer(boolean append) {
        try {
            StreamContext.Muxer muxer = new FileMuxer(streamContext.outputFile, append);
            // The four context flags change together under the context's lock, so a reader holding
            // that lock sees all of them or none.
            synchronized (streamContext) {
                streamContext.muxer = muxer;
                streamContext.muxerStarted = true;
                streamContext.muxing = true;
                streamContext.accepting = true;
            }
            accepting = true;
        } catch (IOException e) {
            // Failing to open the file is fatal: it marks the context in error and tells the
            // listener.
            reportError(this, "startMuxer", true, e);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAborted() {
        return aborted;
    }

    public boolean isVideoRecording() {
        return enabled && videoEnabled && !aborted;
    }

    /** True while encoded audio frames are recorded (raw samples are not needed then). */
    public boolean isAudioRecording() {
        return enabled && !aborted && accepting;
    }

    public File getFile() {
        return streamContext.outputFile;
    }

    public MediaTrack getTrack() {
        return track;
    }

    public void writeAudioFrame(ByteBuffer buffer, int offset, int size, int index, int flags, long ptsUs,
            MediaFormat format) {
        // The time goes in twice, as whole milliseconds in an int (1,500,000 µs becomes 1500) and
        // as raw microseconds; the deferred task runs after every audio frame.
        frameHandler.onAudioData(buffer, offset, size, (int) (ptsUs / 1000), flags, ptsUs, format);
        frameHandler.runDeferredTask();
    }

    /** Raw audio recorded while no encoded audio is: written when accepting or forced, else held. */
    public void writeAudioSample(byte[] data, int size, boolean force) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Stamped with the clock in microseconds (now() times 1000, since durations here treat
        // now() as milliseconds), at offset 0 with no flags.
        info.set(0, size, clock.now() * 1000, 0);
        // Cloning detaches the sample from later changes to the caller's array; the whole array is
        // copied even when size is smaller.
        FrameSample sample = new FrameSample(ByteBuffer.wrap(data.clone()), info);
        // With force set, the sample is written even before the stream is ready, though write
        // still has to pass StreamContext.writeSample's check.
        if (force || (ready && recording)) {
            write(sample);
        } else {
            hold(sample);
        }
    }

    public void writeVideoFrame(ByteBuffer buffer, int offset, int size, int syncFrame, int flags, long ptsUs,
            MediaFormat format) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(offset, size, ptsUs, flags);
        FrameSample sample = new FrameSample(buffer, info);
        if (!ready || !recording) {
            hold(sample);
            return;
        }
        // Held samples go out first so that the file keeps arrival order; if fewer than
        // minFlushCount are held, they stay and this frame is written ahead of them.
        flushHeld();
        write(sample);
    }

    private void hold(FrameSample sample) {
        FrameSample kept = sample;
        // The copy keeps only the valid bytes, starting at offset 0, so the held sample no longer
        // depends on the caller's buffer.
        if (policy.copyBuffers) {
            MediaCodec.BufferInfo info = sample.getInfo();
            ByteBuffer source = sample.data.duplicate();
            source.position(info.offset);
            source.limit(info.offset + info.size);
            ByteBuffer copy = ByteBuffer.allocate(info.size);
            copy.put(source).flip();
            MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
            copyInfo.set(0, info.size, info.presentationTimeUs, info.flags);
            kept = new FrameSample(copy, copyInfo);
        }
        synchronized (held) {
            // When the deque is full, blocking writes the oldest sample now, even before ready,
            // and queues the new one. Otherwise dropOldest discards the oldest and queues the new
            // one, or else the new one is discarded; with limit 3, three held and dropOldest
            // false, the deque is left unchanged.
            if (held.size() >= policy.limit) {
                if (policy.blocking) {
                    write(held.removeFirst());
                } else {
                    FrameSample dropped = policy.dropOldest ? held.removeFirst() : kept;
                    if (policy.logDrops) {
                        LogUtil.logDebug(TAG, "Dropped sample at " + dropped.getInfo().presentationTimeUs);
                    }
                    if (dropped == kept) {
                        return;
                    }
                }
            }
            held.addLast(kept);
        }
    }

    private void flushHeld() {
        synchronized (held) {
            // Below minFlushCount nothing is written: with a minimum of 2 and one sample held,
            // that sample waits. At or above the minimum, the whole deque drains in order while
            // the lock is held.
            if (held.size() < policy.minFlushCount) {
                return;
            }
            while (!held.isEmpty()) {
                write(held.removeFirst());
            }
        }
    }

    private void write(FrameSample sample) {
        // StreamContext.writeSample decides whether this sample may reach the muxer; when it
        // refuses, the sample is skipped without any report.
        if (!StreamContext.writeSample(streamContext, sample, true)) {
            return;
        }
        try {
            streamContext.muxer.writeSample(sample);
        } catch (Exception e) {
            // Any exception thrown while writing is treated as fatal.
            reportError(this, "write", true, e);
        }
    }

    /** Stops recording for good and deletes what was recorded. */
    public void abort(String reason) {
        aborted = true;
        // The reason is kept in metadata, but once aborted, finish writes no JSON.
        metadata.put("abort_reason", reason);
        frameHandler.stop();
        File file = streamContext.outputFile;
        // A failed delete is only logged; aborted stays set, so close still skips the completion
        // callback.
        if (file != null && !file.delete()) {
            LogUtil.logDebug(TAG, "Could not delete " + file);
        }
        if (debug) {
            LogUtil.logDebug(TAG, "Aborted: " + reason);
        }
    }

    /** Starts a new muxer on the same recording, after the track was replaced. */
    public void restart() {
        if (!enabled || aborted) {
            return;
        }
        frameHandler.release();
        // Appending keeps the records written before the restart; nothing happens when recording
        // is disabled or aborted.
        startMuxer(true);
    }

    public void refreshMetadata() {
        // The provider is held weakly; once it has been collected, the pending counts keep their
        // last values.
        BufferInfoProvider provider = bufferInfo.get();
        if (provider != null) {
            int count = provider.getBufferCount();
            long bytes = 0;
            // The sizes are summed into a long, so sizes of 100 and 250 give 350 pending bytes.
            for (int i = 0; i < count; i++) {
                bytes += provider.getBufferSize(i);
            }
            metadata.put("pending_buffers", count);
            metadata.put("pending_bytes", bytes);
        }
        metadata.put("audio_ready", audioReady);
        metadata.put("duration_ms", startTime == 0 ? 0 : clock.now() - startTime);
    }

    public void setVideoSize(int width, int height) {
        metadata.put("video_width", width);
        metadata.put("video_height", height);
    }

    public void configure(String sessionId, Map extras) {
        metadata.put("session_id", sessionId);
        // extras must not be null; its keys can overwrite any earlier entry, session_id included.
        metadata.putAll(extras);
    }

    public void setCallbacks(DvrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setListener(StreamListener listener) {
        this.listener = listener;
    }

    /** Stops the muxer; the recording is complete unless it was aborted. */
    public void close() {
        // Held samples are flushed before the handler stops, but only if at least minFlushCount
        // are held; fewer are left unwritten.
        flushHeld();
        frameHandler.stop();
        recording = false;
        if (syncExecutor != null) {
            // shutdown lets tasks already queued finish but accepts no new ones.
            syncExecutor.shutdown();
        }
        File file = streamContext.outputFile;
        // Completion is reported only for a recording that was not aborted and whose file still
        // exists.
        if (callbacks != null && !aborted && file != null && file.exists()) {
            callbacks.onRecordingComplete(file);
        }
    }

    /** The stream ended: the recording's metadata is written beside it. */
    public void finish() {
        finished = true;
        // Refreshed before the checks, so duration and pending counts are current even when
        // nothing gets written.
        refreshMetadata();
        File file = streamContext.outputFile;
        if (aborted || file == null || !file.exists()) {
            return;
        }
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, Object> e : metadata.entrySet()) {
            // A comma precedes every entry but the first, detected by the builder holding more
            // than the opening brace.
            if (json.length() > 1) {
                json.append(',');
            }
            Object value = e.getValue();
            // Numbers and booleans are written bare and everything else as quoted text, as in
            // {"video_width":1280,"session_id":"s1"}; a null value becomes the quoted text null.
            json.append('"').append(e.getKey()).append("\":")
                    .append(value instanceof Number || value instanceof Boolean ? value : "\"" + value + "\"");
        }
        try {
            // Written as UTF-8 beside the recording, so rec.dvr gives rec.dvr.json.
            Files.write(new File(file.getPath() + ".json").toPath(), json.append('}').toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed metadata write is logged only, without marking the context in error.
            reportError(this, "finish", false, e);
        }
    }

    public void onStreamingStarted() {
        // This does not flush; if the state settled earlier, held samples go out with the next
        // video frame or at close.
        recording = true;
        startTime = clock.now();
    }

    public void onStateSettled() {
        ready = true;
        // Flushes only if streaming has already started; otherwise onStreamingStarted leaves the
        // held samples where they are.
        if (recording) {
            flushHeld();
        }
    }

    /** Logs a recording error; a fatal one stops the recording and is told to the listener. */
    public static void reportError(DvrWriter writer, String where, boolean fatal, Exception error) {
        LogUtil.logError(TAG, error, where);
        // Only fatal errors set hasError, under the context's lock, and reach the listener as
        // "where: error"; a null listener is skipped.
        if (fatal) {
            synchronized (writer.streamContext) {
                writer.streamContext.hasError = true;
            }
            if (writer.listener != null) {
                writer.listener.onError(where + ": " + error);
            }
        }
    }

    /** Records whether the track (by its constant) has had data written. */
    public static void setState(DvrWriter writer, Integer track, boolean hasData) {
        // The key is built from the number, so track 2 gives track_2 and a null track gives
        // track_null.
        writer.metadata.put("track_" + track, hasData);
    }

    public static void setAudioReady(DvrWriter writer, boolean audioReady) {
        writer.audioReady = audioReady;
    }
}
