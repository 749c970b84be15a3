/*
 * Turns scrolling into load requests by adding a scroll listener to the recycler view it wraps.
 */
package app.selfupdate;

import androidx.recyclerview.widget.RecyclerView;

/** Asks for more rows when its list is scrolled to the end (it can scroll down no further). */
public final class PageLoader {
    private final RecyclerView recyclerView;

    public PageLoader(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnLoadListener(PageLoadListener listener) {
        // Each call adds another scroll listener and none is ever removed, so setting a listener
        // twice makes both of them fire.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 skips upward scrolls and zero-distance calls. The load fires when a
                // downward scroll leaves no room to go further down.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    listener.onLoadMore();
                }
            }
        });
    }
}
