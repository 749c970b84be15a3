// Stands in for com.facebook.react.views.scroll.ReactScrollViewManager: the manager of vertical scroll views (React Native's).
package com.facebook.react.views.scroll;

import com.facebook.react.uimanager.ViewGroupManager;

/** The manager of vertical scroll views; {@link #A00} is told the frame rate while a view scrolls. */
public class ReactScrollViewManager extends ViewGroupManager {
    /** The frame rate listener handed to each view; null for none. */
    public final Object A00;

    public ReactScrollViewManager(Object fpsListener) {
        this.A00 = fpsListener;
    }

    @Override
    public String getName() {
        return "RCTScrollView";
    }
}
