package app.selfupdate;

import android.view.View;

/** Takes a React screen's loading view away once its surface shows content. */
public final class LoadingViewListener {
    private final ReactFragment fragment;

    public LoadingViewListener(ReactFragment fragment) {
        this.fragment = fragment;
    }

    public void onContentShown() {
        BaseMapContainerView root = fragment.rootView;
        if (root == null) {
            return;
        }
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View child = root.getChildAt(i);
            if (child != fragment.reactView) {
                root.removeViewAt(i);
            }
        }
    }
}
