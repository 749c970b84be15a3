// Stands in for com.facebook.react.views.art.ARTSurfaceViewShadowNode: the shadow node that paints an ART surface (React Native's).
package com.facebook.react.views.art;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.facebook.react.uimanager.LayoutShadowNode;

/** Paints its surface's shapes on the surface of its texture view, once the texture exists. */
public class ARTSurfaceViewShadowNode extends LayoutShadowNode implements TextureView.SurfaceTextureListener {
    /** The surface painted on, once the texture is available. */
    public Surface A00;

    /** Repaints the surface; when the node was just attached, from a cleared canvas. */
    public static void A01(ARTSurfaceViewShadowNode node, boolean fresh) {
        Surface surface = node.A00;
        if (surface == null || !surface.isValid()) {
            return;
        }
        Canvas canvas = surface.lockCanvas(null);
        try {
            // This stub draws no shapes and clears only on a fresh repaint, while React Native's
            // version clears the canvas on every repaint and then draws each child shape.
            if (fresh) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        A00 = new Surface(texture);
        A01(this, true);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (A00 != null) {
            A00.release();
            A00 = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
