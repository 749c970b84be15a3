/*
 * Tracks how reads from an AudioRecord are going and reports failed reads. The caller invokes
 * onRead after each read with the read's return value. Reads that return a positive count only
 * refresh a timestamp. Reads that return zero or a negative value can send a map of diagnostics to
 * the listener, at most once every five seconds.
 */
package app.selfupdate;

import android.media.AudioDeviceInfo;
import android.media.AudioRecord;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class AudioRecordMonitor {
    public final Clock clock;
    public boolean logEnabled;
    public boolean active;
    public long startMillis;
    public long lastReadMillis;
    public int totalReadCount;
    public int readErrorCount;

    /**
     * The same map is cleared and refilled on each report, so the listener always receives this
     * one Map instance.
     */
    private final Map extras = new HashMap();
    public long lastLogMillis;
    public long retryStartMillis;

    public AudioRecordMonitor(Clock clock, boolean logEnabled) {
        this.clock = clock;
        this.logEnabled = logEnabled;
        // Start and last-read times come from one clock reading, so both are equal before the
        // first successful read.
        long now = clock.now();
        this.startMillis = now;
        this.lastReadMillis = now;
        this.totalReadCount = 0;
        this.readErrorCount = 0;
        this.lastLogMillis = 0;
        this.retryStartMillis = 0;
    }

    /**
     * The routed-device type is added only when the record reports a device, so the key can be
     * missing from a report.
     */
    private void putRoutedDevice(AudioRecord record) {
        AudioDeviceInfo routedDevice = record.getRoutedDevice();
        if (record.getRoutedDevice() != null) {
            extras.put("audio_record_routed_device", routedDevice.getType());
        }
    }

    public final void onRead(AudioRecord record, int readStatus, AudioInputExtrasListener listener) {
        totalReadCount++;
        // Only negative values count as errors, but a zero-byte read still goes on to the
        // reporting path below.
        if (readStatus < 0) {
            this.readErrorCount++;
        }
        long now = this.clock.now();
        // Returning early here means only zero or negative reads can be reported.
        if (readStatus > 0) {
            this.lastReadMillis = now;
            return;
        }
        if (listener != null) {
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
                extras.put("audio_record_current_ref_count", AudioInputRefCounter.refCount.get());
                extras.put("audio_record_source", record.getAudioSource());
                // getRoutedDevice() is available from API 23
                if (Build.VERSION.SDK_INT >= 23) {
                    putRoutedDevice(record);
                }
                listener.logAudioInputExtrasMap(extras);
                // The time is recorded only when a report is sent, so failures that are skipped do
                // not push the next report further away.
                this.lastLogMillis = now;
            }
        }
    }
}
