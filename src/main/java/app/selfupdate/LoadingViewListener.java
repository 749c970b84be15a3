/*
 * The constructor chooses one of two modes. The fragment mode uses onContentShown to strip every
 * root child except the React view. The view-and-container mode removes its loading view through
 * remove, triggered by marker callbacks. Each mode leaves the other's fields null, so
 * onContentShown needs the fragment constructor and remove needs the view-and-container one.
 */
package app.selfupdate;

import android.view.View;
import android.view.ViewGroup;

/**
 * Takes a screen's loading view away once its content shows: a React screen's own loading view
 * when its surface shows content, or one put over a container, which goes when the screen's perf
 * marker reports its content drawn or is cancelled.
 */
public final class LoadingViewListener implements LifecycleListener {
    private final ReactFragment fragment;
    private final View loadingView;
    private final PerfMarkerCoordinator coordinator;
    private final ViewGroup container;

    public LoadingViewListener(ReactFragment fragment) {
        this(fragment, null, null, null);
    }

    public LoadingViewListener(View loadingView, PerfMarkerCoordinator coordinator, ViewGroup container) {
        this(null, loadingView, coordinator, container);
    }

    private LoadingViewListener(ReactFragment fragment, View loadingView, PerfMarkerCoordinator coordinator, ViewGroup container) {
        this.fragment = fragment;
        this.loadingView = loadingView;
        this.coordinator = coordinator;
        this.container = container;
    }

    public void onContentShown() {
        BaseMapContainerView root = fragment.rootView;
        // With no root view yet, there is nothing to remove.
        if (root == null) {
            return;
        }
        // Walks backward so that each removal doesn't shift the indices still to visit. Children
        // [loading, react, spinner] lose index 2, then index 0, leaving only react.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View child = root.getChildAt(i);
            if (child != fragment.reactView) {
                root.removeViewAt(i);
            }
        }
    }

    /** The marker was cancelled: the loading view goes. */
    @Override
    public void onStart() {
        remove();
    }

    /** The marker started: the loading view stays up. */
    @Override
    public void onStop() {
    }

    /** A content flag: drawn takes the loading view away. */
    @Override
    public void onVisibilityChanged(boolean drawn) {
        if (drawn) {
            remove();
        }
    }

    private void remove() {
        // Posted to the container's thread, so the view and this listener are removed together
        // later, not inside the marker callback that triggered it.
        container.post(() -> {
            container.removeView(loadingView);
            coordinator.listeners.remove(this);
        });
    }
}
