/*
 * Adds no behavior to FrameLayout; its two-argument constructor is the one that XML layout
 * inflation calls.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The living room's container view, shown while the plugin is attached. */
public class LayoutContainer extends FrameLayout {
    public LayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
