// Stands in for com.facebook.react.uimanager.ViewGroupManager: view managers of views with children.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

/** The manager of a view that holds children. */
public abstract class ViewGroupManager extends BaseViewManager {
    /** createShadowNodeInstance. */
    public LayoutShadowNode A0Y() {
        return new LayoutShadowNode();
    }

    /** updateExtraData: a plain view group takes none. */
    public void A0c(ViewGroup root, Object extraData) {
    }
}
