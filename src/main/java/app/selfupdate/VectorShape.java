/*
 * Plain record of a layer in the second animation format, filled by its parser: most properties
 * come as a static value next to an optional KeyframeSet, the pair ValueEvaluator.evaluate takes,
 * where a null set means the static value holds. The defaults give a layer that is visible over
 * the whole progress, unscaled and opaque, with no image, sound or reserved slot (indices of -1).
 */
package app.selfupdate;

import android.graphics.RectF;

/**
 * One layer of an animation in the second format: its content (a single child) or children
 * (reservedIndex of 0 or more keeps one more slot), names, when it shows (startTime to endTime of
 * the progress), its transform (position, or a motion path, rotation in radians, scale about an
 * anchor) and opacity (0 to 1), each static or keyframed, and what it is: a path (filled and
 * stroked in its colours, stroke under or over the fill by paintOrder), a bitmap (imageIndex), a
 * sound (soundIndex, volumes in decibels per channel) or a clip (clipRect) of its children. A
 * mask layer masks the layer before it (maskMode 1 inside, 2 outside); a clip path clips it.
 */
public class VectorShape {
    public int id;
    public String[] names;
    public VectorShape content;
    public VectorShape[] children;
    public int reservedIndex = -1;
    public boolean isMask;
    public int maskMode;
    public float startTime = 0.0f;
    public float endTime = 1.0f;
    public float positionX;
    public KeyframeSet positionXKeyframes;
    public float positionY;
    public KeyframeSet positionYKeyframes;
    public KeyframeSet motionPath;
    public float rotation;
    public KeyframeSet rotationKeyframes;
    /**
     * Each layer gets its own (1, 1), so a layer parsed without scale keeps its size and writing
     * one layer's scale in place never touches another.
     */
    public Vector2 scale = new Vector2(1.0f, 1.0f);
    public KeyframeSet scaleKeyframes;
    public Vector2 anchor;
    public KeyframeSet anchorKeyframes;
    public float opacity = 1.0f;
    public KeyframeSet opacityKeyframes;
    public PathData pathData;
    public KeyframeSet pathKeyframes;
    public PathData clipPathData;
    public KeyframeSet clipPathKeyframes;
    public RectF clipRect;
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;
    public int paintOrder;
    public int imageIndex = -1;
    public int soundIndex = -1;
    public float[] volume;
    public KeyframeSet[] volumeKeyframes;
}
