/*
 * Both parts are final and created up front, so they are updated in place and never replaced.
 */
package app.selfupdate;

import android.graphics.RectF;

/**
 * What a photo view shows: its rectangle on screen and where its camera looks.
 */
public final class Viewport {
    public final RectF rect = new RectF();
    public final ViewAngles angles = new ViewAngles();
}
