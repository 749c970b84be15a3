/*
 * onRead runs on the recorder's read thread, while restarts run on the main thread through the
 * handler. The monitor holds the timing state: its clock, the time of the last read and the time
 * of the last restart, where zero means no restart yet. The monitor sees every read, including the
 * read that triggers a restart.
 */
package app.selfupdate;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import com.facebook.mediastreaming.opt.source.audio.AndroidAudioRecorder;

/**
 * The stall watchdog of a live stream's audio recorder: every read goes to its monitor, and once
 * reads have brought no data for {@link #STALL_MS} a restart of the recorder is posted, at most
 * one per that time. The monitor logs what it sees through the app's audio record log (41057).
 */
public final class AndroidAudioRecorderHolder extends LiveStreamingAudioRecorder<AndroidAudioRecorder>
        implements AndroidAudioRecorder.ReadObserver {
    public static final long STALL_MS = 2000;

    public final FacecastAudioRecordMonitor monitor;
    public final AudioRecordLogHolder logHolder;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AndroidAudioRecorderHolder(AndroidAudioRecorder recorder) {
        super(recorder);
        this.monitor = new FacecastAudioRecordMonitor(new FacecastClock(recorder.mClock), true);
        this.logHolder = (AudioRecordLogHolder) ServiceLocator.lookup(-1, 41057, ServiceLocator.current());
    }

    @Override
    public void onRead(AudioRecord record, int result) {
        monitor.onRead(record, result, logHolder);
        long now = monitor.clock.now();
        // Example with lastReadMillis 1000: a failed read at 3100 is 2100 ms late and, with no
        // restart yet, posts one and stamps 3100. Failed reads at 4000 post nothing, because they
        // come only 900 ms after that stamp. A failed read at 5100 posts again.
        if (result <= 0 && now - monitor.lastReadMillis >= STALL_MS
                && (monitor.retryStartMillis == 0 || now - monitor.retryStartMillis >= STALL_MS)) {
            monitor.retryStartMillis = now;
            handler.post(new AndroidAudioRecorderRestartTask(this));
        }
    }
}
