/*
 * A FrameLayout with the two usual constructors, one for creating it in code and one for XML
 * inflation; it adds no behaviour of its own.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a hosted-view component inflates and binds: its layout's root, and the frames inside it
 * that are sized with it.
 */
public class ComponentView extends FrameLayout {
    public ComponentView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls the constructor that takes an attribute set.
     */
    public ComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
