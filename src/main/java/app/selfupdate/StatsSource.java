/*
 * Pairs a video surface with its component and reports the player size straight from the surface's
 * current layout size, which is 0 before the view has been laid out.
 */
package app.selfupdate;

import android.view.View;

/**
 * The surface a video is drawn on, and the UI component that shows it; its size is the player's
 * size in logs.
 */
public class StatsSource {
    public final View surface;
    public final Object component;

    public StatsSource(View surface, Object component) {
        this.surface = surface;
        this.component = component;
    }

    public View getView() {
        return surface;
    }

    public int getVideoWidth() {
        return surface.getWidth();
    }

    public int getVideoHeight() {
        return surface.getHeight();
    }
}
