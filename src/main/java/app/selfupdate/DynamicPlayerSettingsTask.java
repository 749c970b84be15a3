package app.selfupdate;

import android.os.RemoteException;
import android.util.Log;

import com.facebook.video.heroplayer.ipc.HeroPlayerServiceApi;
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
        HeroPlayerServiceApi api = client.serviceApi;
        if (api == null) {
            return;
        }
        try {
            api.setDynamicPlayerSettings(settings);
        } catch (RemoteException e) {
            Log.e("HeroServiceClient", "The video player service call failed", e);
        }
    }
}
