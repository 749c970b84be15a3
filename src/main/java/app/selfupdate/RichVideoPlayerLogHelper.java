/*
 * Holds two values that the controller's code updates and that toString prints together with the
 * controller's video id. onTransferEnd is static and takes the helper it increments.
 */
package app.selfupdate;

/** Debug counters of one controller: whether play was asked and how many transfers ended. */
public final class RichVideoPlayerLogHelper {
    private final PlaybackControllerImpl controller;
    private boolean playRequested;
    private int transfersEnded;

    public RichVideoPlayerLogHelper(PlaybackControllerImpl controller) {
        this.controller = controller;
    }

    public void setPlayRequested(boolean playRequested) {
        this.playRequested = playRequested;
    }

    public static void onTransferEnd(RichVideoPlayerLogHelper helper) {
        helper.transfersEnded++;
    }

    @Override
    public String toString() {
        // The video id is read when the string is built, so it shows the controller's current
        // video rather than the video at construction.
        return "video=" + this.controller.mVideoId + " playRequested=" + this.playRequested + " transfersEnded=" + this.transfersEnded;
    }
}
