/*
 * A click listener that repeats the controller's attach with the three views fixed at
 * construction, so each tap restores those references.
 */
package app.selfupdate;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Each tap attaches the controller to the touchable, icon and layout again, as bindView does once
 * during binding.
 */
public final class ScrubberTouchHandler implements View.OnClickListener {
    public final ScrubberController controller;
    public final TouchableView touchable;
    public final IconView icon;
    public final LinearLayout layout;

    public ScrubberTouchHandler(ScrubberController controller, TouchableView touchable, IconView icon, LinearLayout layout) {
        this.controller = controller;
        this.touchable = touchable;
        this.icon = icon;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; the stored views are always the ones attached again.
        this.controller.attach(this.touchable, this.icon, this.layout);
    }
}
