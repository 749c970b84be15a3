/*
 * Adds inflation into itself and two identical id lookups to FrameLayout.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** A frame that inflates its own layout into itself and looks its children up by id. */
public class LayoutHostBase extends FrameLayout {
    public LayoutHostBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Inflates the layout as this view's children. */
    public final void inflateLayout(int layoutRes) {
        // Passing this as the parent attaches the inflated views directly to this frame; calling
        // it again adds a second copy of them.
        LayoutInflater.from(getContext()).inflate(layoutRes, this);
    }

    /**
     * Both lookups search this view and its descendants and return null when no view has the id.
     */
    public final View findChild(int id) {
        return findViewById(id);
    }

    public final View findChildView(int id) {
        return findViewById(id);
    }
}
