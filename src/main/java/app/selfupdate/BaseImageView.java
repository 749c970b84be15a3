/*
 * An ImageView with both standard constructors, so it can be built in code or inflated from a
 * layout, whose inflater passes the attributes.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Base of the app's image views.
 */
public class BaseImageView extends ImageView {
    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
