package app.selfupdate;

import android.os.RemoteException;
import android.util.Log;

import com.facebook.video.heroplayer.ipc.HeroPlayerServiceApi;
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
        HeroPlayerServiceApi api = client.serviceApi;
        if (api == null) {
            return;
        }
        try {
            api.setVideoLicenseListener(listener);
        } catch (RemoteException e) {
            Log.e("HeroServiceClient", "The video player service call failed", e);
        }
    }
}
