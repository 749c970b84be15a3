package app.selfupdate;

import android.os.RemoteException;
import android.util.Log;

import com.facebook.video.heroplayer.ipc.HeroPlayerServiceApi;

/**
 * Sends the written network status (the first {@code length} bytes of its buffer) to the video
 * player service, run on the service client's handler.
 */
public final class NetworkStatusTask implements Runnable {
    private final HeroServiceClient client;
    private final byte[] status;
    private final int length;

    public NetworkStatusTask(HeroServiceClient client, byte[] status, int length) {
        this.client = client;
        this.status = status;
        this.length = length;
    }

    @Override
    public void run() {
        HeroPlayerServiceApi api = client.serviceApi;
        if (api == null) {
            return;
        }
        try {
            api.setNetworkStatus(status, length);
        } catch (RemoteException e) {
            Log.e("HeroServiceClient", "Sending the network status failed", e);
        }
    }
}
