/*
 * HorizontalScrollView that holds an opaque fps listener, set once at construction, and a mutable
 * Fabric state wrapper.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.HorizontalScrollView;

import com.facebook.react.fabric.StateWrapperImpl;

/**
 * The native view of a horizontal scroll view; {@link #fpsListener} is told the frame rate while it
 * scrolls, and {@link #stateWrapper} is the state shared with the component.
 */
public class HorizontalScrollingView extends HorizontalScrollView {
    public final Object fpsListener;
    public StateWrapperImpl stateWrapper;

    public HorizontalScrollingView(Context context, Object fpsListener) {
        super(context);
        this.fpsListener = fpsListener;
    }

    /**
     * awakenScrollBars shows the scroll bars for a moment, then lets them fade as usual.
     */
    public void flashScrollIndicators() {
        awakenScrollBars();
    }
}
