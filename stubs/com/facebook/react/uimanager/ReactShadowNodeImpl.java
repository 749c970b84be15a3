// Stands in for com.facebook.react.uimanager.ReactShadowNodeImpl: the shadow tree node with its layout node (renamed members).
package com.facebook.react.uimanager;

import com.facebook.yoga.YogaNode;

import common.ExtraUpdates;
import common.ReactInstanceContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the shadow tree: its tag, the context of the surface it belongs to, its children and
 * its layout node ({@link #A02}). The UI manager sets the tag and context when it makes the node.
 */
public class ReactShadowNodeImpl implements ReactShadowNode {
    /** The layout node. */
    public final YogaNode A02 = new YogaNode();
    private final List<ReactShadowNodeImpl> children = new ArrayList<>();
    private int reactTag;
    private ReactInstanceContext themedContext;

    public void setReactTag(int reactTag) {
        this.reactTag = reactTag;
    }

    public void setThemedContext(ReactInstanceContext themedContext) {
        this.themedContext = themedContext;
    }

    /** addChildAt, as the node's own step. */
    public void A09(ReactShadowNodeImpl child, int index) {
        // Only adds to the list; React Native's addChildAt also rejects a child that already has a
        // parent, sets its parent and inserts its layout node into this one's, so A02 gets no
        // children here.
        children.add(index, child);
    }

    @Override
    public void AXz(ReactShadowNode child, int index) {
        A09((ReactShadowNodeImpl) child, index);
    }

    /** onCollectExtraUpdates: queues what the views need after a layout pass; none here. */
    public void A0A(ExtraUpdates extraUpdates) {
    }

    /** getChildCount. */
    public final int Atv() {
        return children.size();
    }

    /** getChildAt. */
    public final ReactShadowNodeImpl A05(int index) {
        return children.get(index);
    }

    /** getThemedContext. */
    public final ReactInstanceContext BNh() {
        return themedContext;
    }

    /** getReactTag. */
    public final int BGu() {
        return reactTag;
    }

    /** setStyleWidth. */
    public final void Cfj(float width) {
        A02.setWidth(width);
    }

    /** setStyleMinHeight. */
    public final void Cfh(float minHeight) {
        A02.setMinHeight(minHeight);
    }

    /** getLayoutHeight, in whole pixels. */
    public final int BIw() {
        return Math.round(A02.getLayoutHeight());
    }

    /** getLayoutWidth, in whole pixels. */
    public final int BIy() {
        return Math.round(A02.getLayoutWidth());
    }
}
