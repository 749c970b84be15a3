package app.selfupdate;

import android.os.RemoteException;
import android.util.Log;

import com.facebook.video.heroplayer.ipc.HeroPlayerServiceApi;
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
        HeroPlayerServiceApi api = client.serviceApi;
        if (api == null) {
            return;
        }
        try {
            api.setContextualDynamicPlayerSettings(settingsByRow);
        } catch (RemoteException e) {
            Log.e("HeroServiceClient", "The video player service call failed", e);
        }
    }
}
