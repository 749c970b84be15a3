/*
 * Its run method forwards the listener through HeroServiceClient.call, with a description of the
 * step and a lambda that makes the service call; it keeps no state beyond its two fields.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.VideoLicenseListener;

/**
 * Hands the video license listener to the video player service, run on the service
 * client's handler.
 */
public final class LicenseListenerTask implements Runnable {
    private final HeroServiceClient client;
    private final VideoLicenseListener listener;

    public LicenseListenerTask(HeroServiceClient client, VideoLicenseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        HeroServiceClient.call(client, "hand the video license listener over", api -> api.setVideoLicenseListener(listener));
    }
}
