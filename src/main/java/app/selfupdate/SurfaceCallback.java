/*
 * Keeps the session's surface and its player's surface in step with the holder. Both are set when
 * the surface is created and cleared when it is destroyed; size changes need no action.
 */
package app.selfupdate;

import android.view.SurfaceHolder;

/** Hands a surface view's surface to the session's player while it exists. */
public class SurfaceCallback implements SurfaceHolder.Callback {
    public final PlayerSession session;

    public SurfaceCallback(PlayerSession session) {
        this.session = session;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        session.surface = holder.getSurface();
        session.heroPlayer.setSurface(session.surface);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player lets go of the surface first; the session's reference is dropped after.
        session.heroPlayer.setSurface(null);
        session.surface = null;
    }
}
