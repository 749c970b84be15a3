// Stands in for com.facebook.react.uimanager.LayoutShadowNode: the shadow node of views laid out by their style.
package com.facebook.react.uimanager;

/** A shadow node laid out by its layout style alone. */
public class LayoutShadowNode extends ReactShadowNodeImpl {
}
