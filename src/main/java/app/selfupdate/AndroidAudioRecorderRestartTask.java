/*
 * Restarts audio capture on the owner's AndroidAudioRecorder: if it is still flagged as recording,
 * it releases it, prepares it again and queues a fresh AndroidAudioRecorderTask on its executor.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.source.audio.AndroidAudioRecorder;

public final class AndroidAudioRecorderRestartTask implements Runnable {
    public final AndroidAudioRecorderHolder owner;

    public AndroidAudioRecorderRestartTask(AndroidAudioRecorderHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AndroidAudioRecorder recorder = this.owner.recorder;
        boolean isRecordingAudioData = recorder.mIsRecordingAudioData.get();
        // When the flag is off, nothing is released or scheduled, so a recorder that has stopped
        // stays stopped.
        if (isRecordingAudioData) {
            AndroidAudioRecorder.release(recorder);
            AndroidAudioRecorder.prepare(recorder);
            recorder.mExecutor.execute(new AndroidAudioRecorderTask(recorder));
        }
    }
}
