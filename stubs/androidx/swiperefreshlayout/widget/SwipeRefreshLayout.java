// Stands in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (the renamed members the code calls), built on platform views.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A layout that refreshes its content when pulled down: {@link #A0E} is told when a refresh
 * starts, and {@link #setRefreshing} shows or hides the spinner.
 */
public class SwipeRefreshLayout extends FrameLayout {
    /** Told when the user asks for a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** The refresh listener. */
    public OnRefreshListener A0E;
    private boolean refreshing;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public void setRefreshing(boolean refreshing) {
        // Only the flag is kept in this stub; SwipeRefreshLayout itself also shows or hides its
        // spinner animation.
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The user pulled the content down: the spinner shows and the listener refreshes. */
    public void pullToRefresh() {
        setRefreshing(true);
        if (A0E != null) {
            A0E.onRefresh();
        }
    }
}
