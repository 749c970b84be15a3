// Stands in for com.facebook.react.views.viewpager.ReactViewPagerManager: the manager of pagers (React Native's).
package com.facebook.react.views.viewpager;

import app.selfupdate.PropertyDelegate;
import app.selfupdate.ReactPropDelegate;

import com.facebook.react.uimanager.ViewGroupManager;

/** The manager of pagers. */
public class ReactViewPagerManager extends ViewGroupManager {
    /** The delegate that sets its props. */
    public final PropertyDelegate A00 = new ReactPropDelegate(this);

    @Override
    public String getName() {
        return "AndroidViewPager";
    }
}
