/*
 * A FrameLayout with no added behaviour, used as a container.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A tappable control of the video scrubber's layout. */
public class TouchableView extends FrameLayout {
    public TouchableView(Context context) {
        super(context);
    }

    /**
     * This constructor lets the view be inflated from XML layouts.
     */
    public TouchableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
