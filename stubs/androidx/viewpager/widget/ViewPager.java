// Stands in for androidx.viewpager.widget.ViewPager (renamed members): pages side by side, one shown at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the adapter's pages in a row with a margin between them, the current page in view. The
 * pages next to the current one are made ahead; pages further off are taken out.
 */
public class ViewPager extends ViewGroup {
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mPageMargin;
    private final List<Object[]> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            destroyAll();
            mAdapter.mPagers.remove(this);
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.mPagers.add(this);
            populate();
        }
    }

    /** The gap, in pixels, between pages. */
    public void setPageMargin(int marginPixels) {
        mPageMargin = marginPixels;
        requestLayout();
    }

    /** addOnPageChangeListener. */
    public void A0Z(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Shows the page at this position (kept within the adapter's pages). */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem) {
            return;
        }
        // smoothScroll is ignored in this stub, so the page jumps at once; ViewPager animates the
        // scroll when it is true.
        mCurItem = item;
        populate();
        requestLayout();
        for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPageSelected(item);
        }
    }

    void dataSetChanged() {
        // Every page is destroyed and made again in this stub; ViewPager keeps the pages whose
        // getItemPosition is POSITION_UNCHANGED, which is the default.
        destroyAll();
        if (mCurItem >= mAdapter.getCount()) {
            mCurItem = Math.max(0, mAdapter.getCount() - 1);
        }
        populate();
        requestLayout();
    }

    private void populate() {
        // Unlike ViewPager, this stub never calls the adapter's startUpdate, setPrimaryItem or
        // finishUpdate around these changes.
        int count = mAdapter.getCount();
        int first = Math.max(0, mCurItem - 1);
        int last = Math.min(count - 1, mCurItem + 1);
        for (Object[] info : new ArrayList<>(mItems)) {
            int position = (Integer) info[0];
            if (position < first || position > last) {
                mAdapter.destroyItem(this, position, info[1]);
                mItems.remove(info);
            }
        }
        for (int position = first; position <= last; position++) {
            if (find(position) == null) {
                mItems.add(new Object[] {position, mAdapter.instantiateItem(this, position)});
            }
        }
    }

    private Object[] find(int position) {
        for (Object[] info : mItems) {
            if ((Integer) info[0] == position) {
                return info;
            }
        }
        return null;
    }

    private void destroyAll() {
        for (Object[] info : mItems) {
            mAdapter.destroyItem(this, (Integer) info[0], info[1]);
        }
        mItems.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (Object[] info : mItems) {
                if (mAdapter.isViewFromObject(child, info[1])) {
                    // Pages are placed by their offset from the current page, and with no touch
                    // handling they cannot be swiped; ViewPager scrolls between pages and follows
                    // drags.
                    int left = getPaddingLeft() + ((Integer) info[0] - mCurItem) * (width + mPageMargin);
                    child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                            getPaddingTop() + child.getMeasuredHeight());
                    break;
                }
            }
        }
    }

    /** Hears which page is selected. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
