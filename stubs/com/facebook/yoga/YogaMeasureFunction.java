// Stands in for com.facebook.yoga.YogaMeasureFunction: measures a leaf of the layout tree.
package com.facebook.yoga;

/** Measures a leaf node for the given constraints; the answer packs width and height. */
public interface YogaMeasureFunction {
    /**
     * The modes are plain ints here, while Yoga's YogaMeasureFunction receives YogaMeasureMode
     * values.
     */
    long measure(YogaNode node, float width, int widthMode, float height, int heightMode);
}
