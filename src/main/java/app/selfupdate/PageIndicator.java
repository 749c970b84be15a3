/*
 * A bare view with no drawing of its own, built from layout attributes.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The strip under the place cards that marks where the pager is. */
public class PageIndicator extends View {
    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
