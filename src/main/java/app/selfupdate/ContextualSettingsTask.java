/*
 * A Runnable that, when run, sends the map of dynamic player settings, keyed by row name, to the
 * player service through HeroServiceClient.call. The map is the one given at construction, so any
 * change made to it before run is what gets sent.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.DynamicPlayerSettings;

import java.util.Map;

/**
 * Sends the per-origin dynamic player settings to the video player service, run on the service
 * client's handler.
 */
public final class ContextualSettingsTask implements Runnable {
    private final HeroServiceClient client;
    private final Map<String, DynamicPlayerSettings> settingsByRow;

    public ContextualSettingsTask(HeroServiceClient client, Map<String, DynamicPlayerSettings> settingsByRow) {
        this.client = client;
        this.settingsByRow = settingsByRow;
    }

    @Override
    public void run() {
        HeroServiceClient.call(client, "send the contextual player settings", api -> api.setContextualDynamicPlayerSettings(settingsByRow));
    }
}
