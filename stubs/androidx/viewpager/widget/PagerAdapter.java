// Stands in for androidx.viewpager.widget.PagerAdapter: makes the pages of a ViewPager.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Makes each page of a pager, puts it in the pager and takes it out again. */
public abstract class PagerAdapter {
    final List<ViewPager> mPagers = new ArrayList<>();

    public abstract int getCount();

    /** Whether the view is the page made for this object by {@link #instantiateItem}. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Adds the page for this position to the container and returns the object that stands for it. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    /** Takes the page for this position out of the container. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /** The pages changed: the pagers showing this adapter make their pages again. */
    public void notifyDataSetChanged() {
        // Only the pagers showing this adapter are told here; PagerAdapter itself also notifies
        // its registered data set observers.
        for (ViewPager pager : new ArrayList<>(mPagers)) {
            pager.dataSetChanged();
        }
    }
}
