// Stands in for com.facebook.react.views.swiperefresh.SwipeRefreshLayoutManager: the manager of pull-to-refresh layouts (React Native's).
package com.facebook.react.views.swiperefresh;

import app.selfupdate.PropertyDelegate;
import app.selfupdate.ReactPropDelegate;

import com.facebook.react.uimanager.ViewGroupManager;

/** The manager of pull-to-refresh layouts. */
public class SwipeRefreshLayoutManager extends ViewGroupManager {
    /** The delegate that sets its props. */
    public final PropertyDelegate A00 = new ReactPropDelegate(this);

    @Override
    public String getName() {
        return "AndroidSwipeRefreshLayout";
    }
}
