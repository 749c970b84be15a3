/*
 * Adds nothing to ViewPager and has only the attribute constructor used for inflation from layout
 * XML.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of place cards under the recommendations map. */
public class PlacePager extends ViewPager {
    public PlacePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
