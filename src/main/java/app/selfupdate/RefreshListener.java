/*
 * Turns a swipe-refresh gesture into a topRefresh view event addressed by the layout's view id.
 */
package app.selfupdate;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.react.bridge.WritableNativeMap;

/** Tells JS that the user pulled a layout to refresh it: event topRefresh. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ThemedContext context;
    private final RefreshLayout layout;

    public RefreshListener(ThemedContext context, RefreshLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        // The dispatcher is looked up on every refresh. Without one the event is silently dropped,
        // and the payload is always an empty map.
        ViewEventDispatcher dispatcher = ViewContextUtil.getEventDispatcher(context, layout.getId());
        if (dispatcher != null) {
            dispatcher.dispatchEvent(layout.getId(), "topRefresh", new WritableNativeMap());
        }
    }
}
