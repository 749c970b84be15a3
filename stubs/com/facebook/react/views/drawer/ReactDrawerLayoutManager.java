// Stands in for com.facebook.react.views.drawer.ReactDrawerLayoutManager: the manager of drawer layouts (React Native's).
package com.facebook.react.views.drawer;

import app.selfupdate.PropertyDelegate;
import app.selfupdate.ReactPropDelegate;

import com.facebook.react.uimanager.ViewGroupManager;

/** The manager of drawer layouts. */
public class ReactDrawerLayoutManager extends ViewGroupManager {
    /** The delegate that sets its props. */
    public final PropertyDelegate A00 = new ReactPropDelegate(this);

    @Override
    public String getName() {
        return "AndroidDrawerLayout";
    }
}
