/*
 * A frame layout that clips its children's drawing to a public, mutable rectangle. The default
 * rectangle runs to Integer.MAX_VALUE on both axes, so nothing is clipped until someone narrows
 * it, and a new rectangle takes effect at the next draw.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * The popup's content: the animations of a delights session, drawn only within bounds (by
 * default everywhere), so they stay off what lies above the anchor's bottom edge.
 */
public final class OverlayContainer extends FrameLayout {
    public final Rect bounds = new Rect(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);

    public OverlayContainer(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving first and restoring to that count keeps the clip from carrying over into whatever
        // the parent draws afterwards.
        int count = canvas.save();
        canvas.clipRect(bounds);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }
}
