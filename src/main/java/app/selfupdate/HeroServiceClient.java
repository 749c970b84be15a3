package app.selfupdate;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.facebook.video.heroplayer.ipc.HeroPlayerServiceApi;

/**
 * The app's side of the video player service: the service's binder once it is connected (null
 * before) and the handler that calls to it go through when one is set. A call made off that
 * handler's thread is posted to it; with no handler it is made at once.
 */
public final class HeroServiceClient {
    private static final String TAG = "HeroServiceClient";

    public static final HeroServiceClient instance = new HeroServiceClient();

    public volatile Handler handler;
    public volatile HeroPlayerServiceApi serviceApi;

    /** True when a handler is set and the caller is not on its thread. */
    public static boolean shouldPost(HeroServiceClient client) {
        Handler handler = client.handler;
        return handler != null && Looper.myLooper() != handler.getLooper();
    }

    public static void sendConnectionQuality(HeroServiceClient client, String connectionQuality) {
        HeroPlayerServiceApi api = client.serviceApi;
        if (api == null) {
            return;
        }
        try {
            api.setConnectionQuality(connectionQuality);
        } catch (RemoteException e) {
            Log.e(TAG, "Failed to send the connection quality", e);
        }
    }

    public static void sendNetworkType(HeroServiceClient client, String networkType) {
        HeroPlayerServiceApi api = client.serviceApi;
        if (api == null) {
            return;
        }
        try {
            api.setNetworkType(networkType);
        } catch (RemoteException e) {
            Log.e(TAG, "Failed to send the network type", e);
        }
    }

    /** Tells the service to set its video cache up (its settings may delay that until told). */
    public static void initializeCache(HeroServiceClient client) {
        HeroPlayerServiceApi api = client.serviceApi;
        if (api == null) {
            return;
        }
        try {
            api.initializeCache();
        } catch (RemoteException e) {
            Log.e(TAG, "Failed to initialize the video cache", e);
        }
    }
}
