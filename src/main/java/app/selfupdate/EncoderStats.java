/*
 * Thread-safe counters that a streamer bumps once per frame and copies into a log extras map. The
 * counts only grow, and nothing here resets them.
 */
package app.selfupdate;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the encoded frames and bytes a streamer was fed, and whether it is offline; added to
 * the logged extras under a prefix.
 */
public final class EncoderStats {
    public final AtomicLong videoFrames = new AtomicLong();
    public final AtomicLong audioFrames = new AtomicLong();
    public final AtomicLong bytes = new AtomicLong();
    private volatile boolean offline;

    /**
     * Each call counts one frame of the chosen kind and adds its size to the shared byte total.
     */
    public void onFrame(boolean video, int size) {
        (video ? videoFrames : audioFrames).incrementAndGet();
        bytes.addAndGet(size);
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Writes four keys under the prefix: prefix "p" gives p_video_frames, p_audio_frames, p_bytes
     * and p_offline. Existing entries with those keys are replaced.
     */
    public void addStats(String prefix, Map extras) {
        extras.put(prefix + "_video_frames", videoFrames.get());
        extras.put(prefix + "_audio_frames", audioFrames.get());
        extras.put(prefix + "_bytes", bytes.get());
        extras.put(prefix + "_offline", offline);
    }
}
