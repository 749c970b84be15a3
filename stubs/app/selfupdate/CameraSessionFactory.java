package app.selfupdate;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

/**
 * Stand-in for the camera library's session factory: it makes a session that reads one camera's
 * characteristics through the platform's camera manager.
 */
public final class CameraSessionFactory {
    private CameraSessionFactory() {
    }

    /**
     * A null handler has the session call back on the thread that opens it; a null manager is
     * taken from the context. This stand-in only reads specs, so it opens no capture streams.
     */
    public static CameraSession create(Context context, CameraFacing facing, Handler callbackHandler, CameraManager cameras, SensorFlight flight, boolean openStreams) {
        if (openStreams) {
            throw new UnsupportedOperationException("The camera stand-in opens no capture streams");
        }
        return new CameraSession(cameras != null ? cameras : context.getSystemService(CameraManager.class), facing, callbackHandler, flight);
    }
}
