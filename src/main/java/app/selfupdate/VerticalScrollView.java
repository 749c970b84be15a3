/*
 * ScrollView holding a frame-rate listener fixed at construction and a settable shared state;
 * flashScrollIndicators shows the scrollbars briefly through awakenScrollBars, which also
 * schedules their fade.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.ScrollView;

import com.facebook.react.fabric.StateWrapperImpl;

/**
 * The native view of a vertical scroll view; {@link #fpsListener} is told the frame rate while it
 * scrolls, and {@link #stateWrapper} is the state shared with the component.
 */
public class VerticalScrollView extends ScrollView {
    public final Object fpsListener;
    public StateWrapperImpl stateWrapper;

    public VerticalScrollView(Context context, Object fpsListener) {
        super(context);
        this.fpsListener = fpsListener;
    }

    public void flashScrollIndicators() {
        awakenScrollBars();
    }
}
