/*
 * Plain parsed record of one vector layer: its public fields are filled by the parser, with
 * defaults meaning visible over the whole progress and no image. Children form the layer tree, and
 * attributes hold named extras that getAttribute finds by a linear scan, returning the first exact
 * name match, or null when attributes is null or nothing matches. Transform, alpha, path and
 * colour values come as property objects, while the clip rectangle, gradient, line cap, line join
 * and fill type are fixed values.
 */
package app.selfupdate;

import android.graphics.RectF;

/**
 * One layer of a vector animation, as parsed: its children, when it is visible (startFraction to
 * endFraction of the progress), its keyframed transform (translation, motion path position,
 * rotation in radians, scale about a pivot) and alpha (0 to 1), and what it draws: a path with
 * fill (colour or gradient) and stroke, a bitmap (imageIndex of 0 or more, found by its layer
 * tags), or a group of children with an optional clip rectangle. A clip-path layer serves as the
 * mask of the layer before it; maskMode 1 keeps what lies inside the mask, 2 what lies outside.
 */
public class VectorNodeData {
    public int id;
    public VectorNodeData[] children;
    public VectorAttribute[] attributes;
    public boolean isClipPath;
    public int maskMode;
    public float startFraction = 0.0f;
    public float endFraction = 1.0f;
    public FloatProperty translateX;
    public FloatProperty translateY;
    public PathProperty position;
    public FloatProperty rotation;
    public PointProperty scale;
    public PointProperty pivot;
    public FloatProperty alpha;
    public PathProperty pathData;
    public PathProperty clipPath;
    public RectF clipRect;
    public int imageIndex = -1;
    public GradientData gradient;
    public ColorProperty fillColor;
    public ColorProperty strokeColor;
    public FloatProperty strokeWidth;
    public FloatProperty strokeMiter;
    public int strokeLineCap;
    public int strokeLineJoin;
    /** 0: the stroke is drawn over the fill; otherwise under it. */
    public int fillType;

    /** The attribute of that name, or null. */
    public VectorAttribute getAttribute(String name) {
        if (attributes != null) {
            for (VectorAttribute attribute : attributes) {
                if (attribute.name.equals(name)) {
                    return attribute;
                }
            }
        }
        return null;
    }
}
