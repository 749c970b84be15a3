// Stands in for androidx.recyclerview.widget.RecyclerView: a scrolling list of adapter rows on platform views.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every row of its adapter, one below the other, each made by the adapter's holder and bound
 * to its position. Rows follow the adapter's change notices; scroll listeners hear each scroll.
 */
public class RecyclerView extends LinearLayout {
    private Adapter mAdapter;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        rebuild();
    }

    /**
     * The layout manager is ignored in this stub and rows always stack vertically, while in
     * AndroidX the layout manager lays out the rows and none show without one.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    @Override
    public void scrollBy(int dx, int dy) {
        super.scrollBy(dx, dy);
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    /** The holder of a row view of this list, or null. */
    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    /** The holder of the row bound to the adapter position, or null when no row shows it. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (ViewHolder holder : mHolders) {
            if (holder.mPosition == position) {
                return holder;
            }
        }
        return null;
    }

    /** The row view at the point (in this list's coordinates), or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        for (ViewHolder holder : mHolders) {
            holder.mPosition = -1;
        }
        mHolders.clear();
        if (mAdapter == null) {
            return;
        }
        // A holder is made and bound for every position here, and none is reused, while AndroidX
        // creates only the rows in view and recycles their holders.
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(position));
            holder.mPosition = position;
            mAdapter.onBindViewHolder(holder, position);
            mHolders.add(holder);
            addView(holder.itemView);
        }
    }

    void moveItem(int fromPosition, int toPosition) {
        ViewHolder holder = mHolders.remove(fromPosition);
        mHolders.add(toPosition, holder);
        removeViewAt(fromPosition);
        addView(holder.itemView, toPosition);
        for (int i = 0; i < mHolders.size(); i++) {
            mHolders.get(i).mPosition = i;
        }
    }

    /** Holds one row's view and the adapter position it is bound to. */
    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The row's position in the adapter, or -1 when it is not shown. */
        public final int getAdapterPosition() {
            return mPosition;
        }

        /** The row's position as last laid out; rows are laid out as bound, so the same. */
        public final int getLayoutPosition() {
            return mPosition;
        }
    }

    /** Makes and binds the rows of a list. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(android.view.ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Every row may have changed: the lists showing this adapter make their rows again. */
        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(mRecyclerViews)) {
                view.rebuild();
            }
        }

        /** Rows were inserted, removed or changed: the lists showing this adapter make their rows again. */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        /** One row moved from one position to another. */
        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (RecyclerView view : new ArrayList<>(mRecyclerViews)) {
                view.moveItem(fromPosition, toPosition);
            }
        }
    }

    /** Arranges the rows of a list. */
    public abstract static class LayoutManager {
    }

    /** Hears a list's scrolls. */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
