package com.facebook.video.plugins;

/** Whether the user turned autoplay down: a declined video is not retried on its own. */
public final class AutoplayIntentSignalMonitor {
    private volatile boolean playbackDeclined;

    public void setPlaybackDeclined(boolean declined) {
        this.playbackDeclined = declined;
    }

    public boolean isPlaybackDeclined() {
        return this.playbackDeclined;
    }
}
