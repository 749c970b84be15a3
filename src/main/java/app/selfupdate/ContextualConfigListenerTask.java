package app.selfupdate;

import android.os.RemoteException;
import android.util.Log;

import com.facebook.video.heroplayer.ipc.HeroPlayerServiceApi;
import com.facebook.video.heroplayer.ipc.ContextualConfigListener;

/**
 * Hands the contextual config listener to the video player service, run on the service
 * client's handler.
 */
public final class ContextualConfigListenerTask implements Runnable {
    private final HeroServiceClient client;
    private final ContextualConfigListener listener;

    public ContextualConfigListenerTask(HeroServiceClient client, ContextualConfigListener listener) {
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
            api.setContextualConfigListener(listener);
        } catch (RemoteException e) {
            Log.e("HeroServiceClient", "The video player service call failed", e);
        }
    }
}
