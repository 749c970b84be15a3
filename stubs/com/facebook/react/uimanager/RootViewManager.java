// Stands in for com.facebook.react.uimanager.RootViewManager: the manager of a surface's root view.
package com.facebook.react.uimanager;

/** The manager of the root view each surface is shown in. */
public class RootViewManager extends ViewGroupManager {
    @Override
    public String getName() {
        return "RootView";
    }
}
