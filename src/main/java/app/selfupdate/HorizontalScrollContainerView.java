/*
 * Plain FrameLayout subclass with only a context constructor, which gives the scroll content a
 * view type of its own.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.FrameLayout;

/** The content view inside a horizontal scroll view. */
public class HorizontalScrollContainerView extends FrameLayout {
    public HorizontalScrollContainerView(Context context) {
        super(context);
    }
}
