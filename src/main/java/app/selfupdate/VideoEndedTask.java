/*
 * Runnable that calls PlaybackEventListener.onVideoEnded for the owner it was built with, so that
 * call can be posted and run later.
 */
package app.selfupdate;

public final class VideoEndedTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.showreelnative.videoplugins.ShowreelNativeVideoPlugin$VideoEndedRunnable$1";
    public final PlaybackEventListener owner;

    public VideoEndedTask(PlaybackEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PlaybackEventListener.onVideoEnded(this.owner);
    }
}
