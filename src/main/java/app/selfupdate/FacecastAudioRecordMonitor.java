/*
 * Tracks how reads from an AudioRecord are going and sends diagnostics through a FacecastLogger.
 * The caller invokes onRead after each read with the read's return value. Positive reads only
 * refresh the last-read time. Zero or negative reads build a map of record state, counters and
 * timestamps, add an event name, and log it through the holder's logger, at most once every five
 * seconds.
 */
package app.selfupdate;

import android.media.AudioDeviceInfo;
import android.media.AudioRecord;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class FacecastAudioRecordMonitor {
    public final FacecastClock clock;
    public boolean logEnabled;
    public boolean active;
    public long startMillis;
    public long lastReadMillis;
    public int totalReadCount;
    public int readErrorCount;

    /**
     * This map is cleared and refilled on each report and then passed to the logger, so every
     * report uses the same Map instance.
     */
    private final Map extras = new HashMap();
    public long lastLogMillis;
    public long retryStartMillis;

    public FacecastAudioRecordMonitor(FacecastClock clock, boolean logEnabled) {
        this.clock = clock;
        this.logEnabled = logEnabled;
        // One clock reading sets both start and last-read times, so they are equal until the first
        // successful read.
        long now = clock.now();
        this.startMillis = now;
        this.lastReadMillis = now;
        this.totalReadCount = 0;
        this.readErrorCount = 0;
        this.lastLogMillis = 0;
        this.retryStartMillis = 0;
    }

    /**
     * The device type is recorded only when the record reports a routed device.
     */
    private void putRoutedDevice(AudioRecord record) {
        AudioDeviceInfo routedDevice = record.getRoutedDevice();
        if (record.getRoutedDevice() != null) {
            extras.put("audio_record_routed_device", routedDevice.getType());
        }
    }

    public final void onRead(AudioRecord record, int readStatus, AudioRecordLogHolder logHolder) {
        totalReadCount++;
        // Negative values count as errors, and zero-byte reads are not counted as errors but can
        // still be logged.
        if (readStatus < 0) {
            this.readErrorCount++;
        }
        long now = this.clock.now();
        // A successful read returns here and never reaches the logging code.
        if (readStatus > 0) {
            this.lastReadMillis = now;
            return;
        }
        if (logHolder != null) {
            long lastLog = this.lastLogMillis;
            // Log the failed-read extras at most once every 5 seconds
            if (lastLog == 0 || now - lastLog >= 5000) {
                extras.clear();
                extras.put("audio_record_state", record.getState());
                extras.put("audio_record_recording_state", record.getRecordingState());
                extras.put("audio_record_bytes_read", readStatus);
                extras.put("audio_record_last_read_millis", this.lastReadMillis);
                extras.put("audio_record_now_millis", now);
                extras.put("audio_record_start_millis", this.startMillis);
                extras.put("audio_record_read_error_count", this.readErrorCount);
                extras.put("audio_record_total_read_count", this.totalReadCount);
                extras.put("audio_record_retry_start_millis", this.retryStartMillis);
                extras.put("audio_record_current_ref_count", AudioRecordRefCounter.refCount.get());
                extras.put("audio_record_source", record.getAudioSource());
                // getRoutedDevice() is available from API 23
                if (Build.VERSION.SDK_INT >= 23) {
                    putRoutedDevice(record);
                }
                FacecastLogger logger = logHolder.facecastLogger;
                // The event name is added after the diagnostic keys so that every logged map
                // carries it.
                extras.put("facecast_event_name", "facecast_audio_record_extras");
                FacecastLogger.log(logger, extras);
                // The time is updated only after a log, so the five-second window counts from the
                // last report that was actually sent.
                this.lastLogMillis = now;
            }
        }
    }
}
