// Stands in for com.facebook.react.uimanager.ReactShadowNode: a node of the shadow tree that lays out native views.
package com.facebook.react.uimanager;

/** A node of the shadow tree; children are added at an index. */
public interface ReactShadowNode {
    /** addChildAt. */
    void AXz(ReactShadowNode child, int index);
}
