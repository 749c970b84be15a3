/*
 * Built with no attribute set. The public flag starts false, and this class neither sets nor reads
 * it.
 */
package app.selfupdate;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/** The native view of a pager; {@link #settingItemFromJs} marks page changes JS asked for. */
public class PagerView extends ViewPager {
    public boolean settingItemFromJs;

    public PagerView(Context context) {
        super(context, null);
    }
}
