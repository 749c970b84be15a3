/*
 * Keeps the streamer whose live and offline times it reports; onRecordingComplete only logs.
 */
package app.selfupdate;

import java.io.File;

/**
 * Told by the DVR writer when the recording of a stream is complete; logs it with how long the
 * stream was live and offline.
 */
public final class DvrCallbacks {
    public final DvrLiveStreamer streamer;

    public DvrCallbacks(DvrLiveStreamer streamer) {
        this.streamer = streamer;
    }

    public void onRecordingComplete(File file) {
        // The file length is read at logging time; File.length gives 0 for a missing file, so a
        // deleted recording logs zero bytes rather than failing.
        LogUtil.logDebug("DvrLiveStreamer", "Recorded " + file + " (" + file.length() + " bytes), live "
                + streamer.liveMillis + " ms, offline " + streamer.offlineMillis + " ms");
    }
}
