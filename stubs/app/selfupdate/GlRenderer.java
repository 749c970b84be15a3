package app.selfupdate;

import android.content.Context;

/**
 * Stand-in for the camera library's GL renderer, which draws video frames on a GL surface of the
 * given size. No GL engine runs here: it is a plain stand-in that lets the renderer factory run.
 */
public final class GlRenderer {
    public GlRenderer(Context context, int surfaceWidth, int surfaceHeight, SensorRequest config, OwnerReference owner) {
    }
}
