/*
 * Declares a callback that draws onto a Canvas for a given display id.
 */
package app.selfupdate;

import android.graphics.Canvas;

public interface CanvasDrawer {
    void draw(Canvas canvas, int displayId);
}
