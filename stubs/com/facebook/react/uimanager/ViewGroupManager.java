// Stands in for com.facebook.react.uimanager.ViewGroupManager: view managers of views with children.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

/** The manager of a view that holds children. */
public abstract class ViewGroupManager extends BaseViewManager {
    /** createShadowNodeInstance: a node of the type the manager uses ({@link #A0H}). */
    public LayoutShadowNode A0Y() {
        try {
            return (LayoutShadowNode) A0H().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make the shadow node of " + getName(), e);
        }
    }

    /** updateExtraData: a plain view group takes none. */
    public void A0c(ViewGroup root, Object extraData) {
    }
}
