// Stands in for com.facebook.react.views.scroll.ReactHorizontalScrollContainerViewManager: the manager of the content of horizontal scroll views (React Native's).
package com.facebook.react.views.scroll;

import com.facebook.react.uimanager.ViewGroupManager;

/** The manager of the content view inside a horizontal scroll view. */
public class ReactHorizontalScrollContainerViewManager extends ViewGroupManager {
    @Override
    public String getName() {
        return "AndroidHorizontalScrollContentView";
    }
}
