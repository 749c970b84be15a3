// Stands in for com.facebook.yoga.YogaNode: a node of the flexbox layout tree (the layout engine itself is not rebuilt).
package com.facebook.yoga;

import common.Overflow;

/**
 * The layout style of one node: fixed width, minimum and maximum height, overflow and, for a
 * leaf, how it measures itself. Its layout is its width, and its height held between the bounds.
 */
public class YogaNode {
    private float width = Float.NaN;
    private float height = Float.NaN;
    private float minHeight;
    private float maxHeight = Float.POSITIVE_INFINITY;
    private Overflow overflow = Overflow.VISIBLE;
    private YogaMeasureFunction measureFunction;

    public void setMeasureFunction(YogaMeasureFunction measureFunction) {
        this.measureFunction = measureFunction;
    }

    public YogaMeasureFunction getMeasureFunction() {
        return measureFunction;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setMinHeight(float minHeight) {
        this.minHeight = minHeight;
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setOverflow(Overflow overflow) {
        this.overflow = overflow;
    }

    public Overflow getOverflow() {
        return overflow;
    }

    /**
     * Returns the set width, or 0 when unset, without any layout pass; Yoga instead returns the
     * width computed by calculateLayout.
     */
    public float getLayoutWidth() {
        return Float.isNaN(width) ? 0 : width;
    }

    /**
     * Likewise uses the set height, or 0, clamped up to minHeight and then down to maxHeight, in
     * place of a computed layout.
     */
    public float getLayoutHeight() {
        float h = Float.isNaN(height) ? 0 : height;
        return Math.min(Math.max(h, minHeight), maxHeight);
    }
}
