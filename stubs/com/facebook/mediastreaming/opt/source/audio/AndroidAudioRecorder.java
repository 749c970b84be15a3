// Stands in for com.facebook.mediastreaming.opt.source.audio.AndroidAudioRecorder (media streaming client, native): the microphone track of a live stream.
package com.facebook.mediastreaming.opt.source.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import app.selfupdate.AndroidAudioRecorderHolder;
import app.selfupdate.AndroidAudioRecorderTask;
import app.selfupdate.AudioRecordRefCounter;
import app.selfupdate.Clock;
import app.selfupdate.LiveStreamingRecorder;
import app.selfupdate.WeakReferenceHolder;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records the microphone (44.1 kHz mono PCM) for a live stream: while recording, its read loop
 * runs on its executor and hands what it reads to its output (silence while muted). A recorder
 * that belongs to a stream (given its holder) hands audio on only in online streaming mode. With
 * restart on stall, a watchdog restarts the recorder when reads stop bringing data.
 */
public class AndroidAudioRecorder extends LiveStreamingRecorder {
    public static final int SAMPLE_RATE = 44100;

    /** Where the recorded audio goes. */
    public interface AudioOutput {
        void onAudioData(ByteBuffer data, int size, long timestampMs);
    }

    /** Told of every read and its result (bytes read, or an AudioRecord error code). */
    public interface ReadObserver {
        void onRead(AudioRecord record, int result);
    }

    /** Whether it records: the flag its restart reads as running. */
    public final AtomicBoolean mIsRecordingAudioData = running;
    public final ExecutorService mExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "audio-recorder");
        thread.setDaemon(true);
        return thread;
    });
    public final Clock mClock;
    public final int mBufferSize;
    public volatile AudioRecord mAudioRecord;
    private final boolean echoCancel;
    private final boolean noiseSuppress;
    private final boolean gainControl;
    private final boolean readBlocking;
    /** Starts and stops are serialized on the recorder's owner (itself when it has none). */
    private final Object lock;
    private final WeakReferenceHolder stream;
    private final ReadObserver watchdog;
    private volatile AudioOutput output;
    private volatile boolean muted;
    private volatile boolean onlineStreamingMode;

    public AndroidAudioRecorder(Clock clock, boolean echoCancel, boolean noiseSuppress, int bufferFactor,
            boolean restartOnStall, boolean readBlocking, Object owner, WeakReferenceHolder stream) {
        this.mClock = clock;
        this.echoCancel = echoCancel;
        this.noiseSuppress = noiseSuppress;
        this.gainControl = echoCancel && noiseSuppress;
        this.readBlocking = readBlocking;
        this.lock = owner != null ? owner : this;
        this.stream = stream;
        int minimum = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        this.mBufferSize = Math.max(minimum, 2048) * Math.max(1, bufferFactor);
        this.watchdog = restartOnStall ? new AndroidAudioRecorderHolder(this) : null;
    }

    public boolean isReadBlocking() {
        return readBlocking;
    }

    /** Creates the AudioRecord with its effects, and starts it when recording. */
    public static void prepare(AndroidAudioRecorder recorder) {
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, recorder.mBufferSize);
        AudioRecordRefCounter.refCount.incrementAndGet();
        int session = record.getAudioSessionId();
        if (recorder.echoCancel && AcousticEchoCanceler.isAvailable()) {
            AcousticEchoCanceler.create(session).setEnabled(true);
        }
        if (recorder.noiseSuppress && NoiseSuppressor.isAvailable()) {
            NoiseSuppressor.create(session).setEnabled(true);
        }
        if (recorder.gainControl && AutomaticGainControl.isAvailable()) {
            AutomaticGainControl.create(session).setEnabled(true);
        }
        if (recorder.mIsRecordingAudioData.get()) {
            record.startRecording();
        }
        recorder.mAudioRecord = record;
    }

    /** Stops and frees the AudioRecord. */
    public static void release(AndroidAudioRecorder recorder) {
        AudioRecord record = recorder.mAudioRecord;
        recorder.mAudioRecord = null;
        if (record != null) {
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                record.stop();
            }
            record.release();
            AudioRecordRefCounter.refCount.decrementAndGet();
        }
    }

    @Override
    public void stopCapture() {
        AudioRecord record = mAudioRecord;
        if (record != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            record.stop();
        }
    }

    @Override
    public void releaseRecorder() {
        release(this);
    }

    @Override
    public void startCapture() {
        prepare(this);
        mExecutor.execute(new AndroidAudioRecorderTask(this));
    }

    public void setOutput(AudioOutput output) {
        this.output = output;
    }

    public void startAudioRecording() {
        synchronized (lock) {
            if (mIsRecordingAudioData.getAndSet(true)) {
                return;
            }
            prepare(this);
            mExecutor.execute(new AndroidAudioRecorderTask(this));
        }
    }

    public void stopAudioRecording() {
        synchronized (lock) {
            if (mIsRecordingAudioData.getAndSet(false)) {
                release(this);
            }
        }
    }

    public void setMute(boolean muted) {
        this.muted = muted;
    }

    public void setOnlineStreamingModeEnabled(boolean enabled) {
        this.onlineStreamingMode = enabled;
    }

    /** What the read loop read: the watchdog hears of it, the output gets the audio. */
    public void onRead(AudioRecord record, byte[] buffer, int result) {
        if (watchdog != null) {
            watchdog.onRead(record, result);
        }
        AudioOutput current = output;
        boolean streaming = stream == null || onlineStreamingMode;
        if (result > 0 && current != null && streaming) {
            current.onAudioData(ByteBuffer.wrap(muted ? new byte[result] : buffer, 0, result), result, mClock.now());
        }
    }
}
