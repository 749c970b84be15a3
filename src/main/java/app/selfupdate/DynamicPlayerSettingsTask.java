/*
 * Captures a client and a settings object at construction. run hands them to
 * HeroServiceClient.call together with a text naming the action and a lambda that applies those
 * same captured settings through the api it is given.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.DynamicPlayerSettings;

/**
 * Sends the dynamic player settings to the video player service, run on the service
 * client's handler.
 */
public final class DynamicPlayerSettingsTask implements Runnable {
    private final HeroServiceClient client;
    private final DynamicPlayerSettings settings;

    public DynamicPlayerSettingsTask(HeroServiceClient client, DynamicPlayerSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public void run() {
        HeroServiceClient.call(client, "send the dynamic player settings", api -> api.setDynamicPlayerSettings(settings));
    }
}
