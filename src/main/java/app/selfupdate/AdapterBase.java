/*
 * Pages are views added to the pager's container when created and removed when destroyed. The page
 * object is the view itself, so isViewFromObject is an identity check.
 */
package app.selfupdate;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** A pager adapter whose pages are views: each page's object is its view. */
public abstract class AdapterBase extends PagerAdapter {
    /** The view of the page at the position, not yet in a container. */
    protected abstract View createPage(ViewGroup container, int position);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // createPage must return a view with no parent, since addView rejects a view that is
        // already attached.
        View page = createPage(container, position);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
