// Stands in for com.facebook.react.uimanager.SimpleViewManager: view managers of leaf views.
package com.facebook.react.uimanager;

/** The manager of a leaf view, laid out by its style. */
public abstract class SimpleViewManager extends BaseViewManager {
    /** createShadowNodeInstance: a node of the type the manager uses ({@link #A0H}). */
    public LayoutShadowNode A0W() {
        try {
            return (LayoutShadowNode) A0H().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make the shadow node of " + getName(), e);
        }
    }
}
