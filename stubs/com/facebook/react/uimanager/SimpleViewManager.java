// Stands in for com.facebook.react.uimanager.SimpleViewManager: view managers of leaf views.
package com.facebook.react.uimanager;

/** The manager of a leaf view, laid out by its style. */
public abstract class SimpleViewManager extends BaseViewManager {
    /** createShadowNodeInstance. */
    public LayoutShadowNode A0W() {
        return new LayoutShadowNode();
    }
}
