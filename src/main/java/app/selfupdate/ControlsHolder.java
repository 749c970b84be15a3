/*
 * An immutable holder that passes the zoom and pan control views to their owner as one object.
 */
package app.selfupdate;

import android.view.View;

/**
 * The zoom and pan controls shown over a 360 photo.
 */
public final class ControlsHolder {
    public final View zoomControl;
    public final View panControl;

    public ControlsHolder(View zoomControl, View panControl) {
        this.zoomControl = zoomControl;
        this.panControl = panControl;
    }
}
