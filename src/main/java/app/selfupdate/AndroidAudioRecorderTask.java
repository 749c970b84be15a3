/*
 * One loop runs per AudioRecord. It captures the record at the start and exits once the recorder
 * holds another, so an old loop stops reading a record that has been replaced. A null record at
 * the start means the loop never runs.
 */
package app.selfupdate;

import android.media.AudioRecord;

import com.facebook.mediastreaming.opt.source.audio.AndroidAudioRecorder;

/**
 * The read loop of a live stream's audio recorder: reads its AudioRecord while it records and
 * hands each result to the recorder. It ends when recording stops or the AudioRecord is replaced
 * (a restart submits a new loop).
 */
public final class AndroidAudioRecorderTask implements Runnable {
    public final AndroidAudioRecorder recorder;

    public AndroidAudioRecorderTask(AndroidAudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        AudioRecord record = recorder.mAudioRecord;
        // The buffer is made once per loop, at the recorder's buffer size, and is reused for every
        // read.
        byte[] buffer = new byte[recorder.mBufferSize];
        while (record != null && recorder.mIsRecordingAudioData.get() && recorder.mAudioRecord == record) {
            // Blocking mode is checked on each pass, so it can change while the loop runs.
            int result = recorder.isReadBlocking()
                    ? record.read(buffer, 0, buffer.length)
                    : record.read(buffer, 0, buffer.length, AudioRecord.READ_NON_BLOCKING);
            recorder.onRead(record, buffer, result);
            // No data or an error code: a 10 ms sleep keeps the loop from spinning, and an
            // interrupt ends the loop.
            if (result <= 0) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
