package app.selfupdate;

import android.content.Context;

/**
 * A plain stand-in for the camera library's GL renderer that lets the renderer factory run; it
 * draws nothing.
 */
public final class GlRenderer {
    public GlRenderer(Context context, int surfaceWidth, int surfaceHeight, SensorRequest config, OwnerReference owner) {
    }
}
