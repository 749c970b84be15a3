/*
 * Wraps calls to the player service's binder. Each sender builds a ServiceCall lambda and passes
 * it to call(). call() reads serviceApi once, silently skips the call while it is null, and logs a
 * RemoteException instead of throwing it. shouldPost lets callers decide whether to move onto the
 * handler's thread first; call() itself always runs on the current thread.
 */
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
    /**
     * Volatile, so a binder set on connect is seen by every thread. call() copies it to a local,
     * so a disconnect mid-call can't null it between the check and the use.
     */
    public volatile HeroPlayerServiceApi serviceApi;

    /** True when a handler is set and the caller is not on its thread. */
    public static boolean shouldPost(HeroServiceClient client) {
        Handler handler = client.handler;
        // Compares loopers. A thread without a looper gets null from myLooper(), which never
        // equals the handler's looper, so such a caller always posts.
        return handler != null && Looper.myLooper() != handler.getLooper();
    }

    /** One call to the service's binder. */
    public interface ServiceCall {
        void call(HeroPlayerServiceApi api) throws RemoteException;
    }

    /** Makes the call when the service is connected (nothing before); a failed call is logged. */
    public static void call(HeroServiceClient client, String what, ServiceCall call) {
        HeroPlayerServiceApi api = client.serviceApi;
        if (api == null) {
            return;
        }
        try {
            call.call(api);
        } catch (RemoteException e) {
            Log.e(TAG, "Failed to " + what, e);
        }
    }

    public static void sendConnectionQuality(HeroServiceClient client, String connectionQuality) {
        // The lambda captures the value. It runs only while the service is connected; otherwise
        // the value is dropped without a log.
        call(client, "send the connection quality", api -> api.setConnectionQuality(connectionQuality));
    }

    public static void sendNetworkType(HeroServiceClient client, String networkType) {
        call(client, "send the network type", api -> api.setNetworkType(networkType));
    }

    /** Tells the service to set its video cache up (its settings may delay that until told). */
    public static void initializeCache(HeroServiceClient client) {
        call(client, "initialize the video cache", HeroPlayerServiceApi::initializeCache);
    }
}
