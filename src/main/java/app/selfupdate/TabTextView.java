/*
 * A plain TextView subclass with only the attribute-set constructor, so it can be inflated from
 * layout XML but has no single-argument constructor.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A tab's label of the living room (live or replay), selected while its tab is shown. */
public class TabTextView extends TextView {
    public TabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
