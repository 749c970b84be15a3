package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.media.AudioRecord;

import com.facebook.mediastreaming.common.RealtimeSinceBootClock;
import com.facebook.mediastreaming.opt.source.audio.AndroidAudioRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live audio restart renews a recording recorder's capture, and leaves a stopped one stopped. */
@RunWith(RobolectricTestRunner.class)
public class LiveAudioRestartTest {
    @Test
    public void theRestartRenewsOnlyARecordingRecorder() {
        ServiceLocator.get(RuntimeEnvironment.getApplication());
        AndroidAudioRecorder recorder = new AndroidAudioRecorder(RealtimeSinceBootClock.instance, false, false, 1,
                false, true, null, null);
        LiveStreamingAudioRecorderTask restart = new LiveStreamingAudioRecorderTask(new AndroidAudioRecorderHolder(recorder));
        recorder.startAudioRecording();
        AudioRecord first = recorder.mAudioRecord;
        restart.run();
        assertNotNull(recorder.mAudioRecord);
        assertNotSame(first, recorder.mAudioRecord);
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, recorder.mAudioRecord.getRecordingState());
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, first.getRecordingState());

        recorder.stopAudioRecording();
        restart.run();
        assertNull(recorder.mAudioRecord);
    }
}
