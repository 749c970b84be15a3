/*
 * Restarts discovery 60 s after the response reader gave up, but only if discovery is still
 * active, so a network loss in between leaves it stopped.
 */
package app.selfupdate;

public final class SocketRestartTask
        implements Runnable {

    public static final String __redex_internal_original_name =
            "com.facebook.video.tv.dial.VideoDialDiscovery$6";
    public final VideoDialDiscovery discovery;

    public SocketRestartTask(VideoDialDiscovery discovery) {
        this.discovery = discovery;
    }

    @Override
    public final void run() {
        VideoDialDiscovery discovery = this.discovery;
        if (discovery.active) {
            VideoDialDiscovery.startDiscovery(discovery);
        }
    }
}
