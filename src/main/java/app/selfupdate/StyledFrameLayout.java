/*
 * Turns window attachment into show and hide callbacks for a plugin frame. Subclasses override
 * onShow and onHide, which run right after the frame is attached and right before it is detached.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A styled plugin frame that is told when it is shown and hidden: it is shown while it is
 * attached to a window, and hidden when it leaves it.
 */
public abstract class StyledFrameLayout extends PluginViewBase {

    public StyledFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after super, so the frame is fully attached when a subclass reacts.
        onShow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs before super, so a subclass still sees the frame attached while it tears down.
        onHide();
        super.onDetachedFromWindow();
    }

    /** The frame has come on screen. */
    public void onShow() {
    }

    /** The frame has left the screen. */
    public void onHide() {
    }
}
