/*
 * Builds a tree of animated drawing nodes from VectorNodeData and renders it onto an Android
 * Canvas. For each frame, computeBounds must run before draw. computeBounds evaluates the node's
 * matrix, alpha and per-type paints at the given time, fills bounds (local content) and
 * transformedBounds (the incoming clip mapped into local space), and recurses into children and
 * the mask. draw then uses those fields to skip hidden or off-view nodes, concatenates the matrix,
 * and paints content and children, compositing through offscreen layers when a clip path or mask
 * is present. The private helpers pick path, bitmap or attribute-group behaviour with instanceof
 * checks. Scratch objects on the LayerTree context and a static position array are reused by every
 * node.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Animation Node
public abstract class VectorNode {

    // Final
    public final LayerTree context;
    /**
     * Local matrix, rebuilt on each computeBounds call from the translate, position, rotation,
     * scale and pivot properties; draw concatenates it onto the canvas.
     */
    public final Matrix transform = new Matrix();
    /**
     * Content rectangle in this node's local space, reset on each computeBounds call; when it is
     * empty, draw skips the whole node, children included.
     */
    public final RectF bounds = new RectF();
    /**
     * The parent's clip rectangle mapped into local space through the inverse transform; draw
     * culls the node when this does not intersect bounds.
     */
    public final RectF transformedBounds = new RectF();

    public VectorNodeData data;
    /**
     * Holds VectorNode instances; clip-path entries consumed as masks are not added here.
     */
    public List children;  // Children nodes
    /**
     * Built from the clip-path sibling that directly follows a masked child; it is drawn inside
     * draw through a DST_IN or DST_OUT layer.
     */
    public VectorNode mask;

    //
    // Drawing
    //

    private Paint clearPaint;  // Clears the area under clip path and mask
    /**
     * Plain anti-aliased paint that draws the clip path into the DST_IN layer; created on first
     * use.
     */
    public Paint fillPaint;
    /**
     * Layer paint whose DST_IN mode keeps content only where the clip path was painted.
     */
    public Paint maskPaint;
    /**
     * The transfer mode is chosen from maskMode only when this paint is first created.
     */
    public Paint layerPaint;
    /**
     * Reused rectangle from (0,0) to the bounds size, giving both layers the same area.
     */
    public RectF layerBounds;
    /**
     * Re-interpolated on every computeBounds call into the same Path object, and rewound by
     * setScale.
     */
    public Path clipPath;
    /**
     * Holds the inverse of transform so the mask can be drawn in the parent's coordinate space.
     */
    public Matrix localMatrix;

    //
    // Animation Properties
    //

    // Per layer
    public float timeOffset = 0f;
    /**
     * Multiplied into translations, the pivot, path geometry and stroke widths; setScale sets it
     * on this node, its children and its mask.
     */
    public float scaleX = 1f;
    public float scaleY = 1f;
    /**
     * Combined opacity, from 0 to 255, of this node and its parent chain, recomputed in
     * computeBounds.
     */
    public int alpha = 255;

    //
    // Path animation
    //
    public Path measuredPath;
    /**
     * Measures measuredPath; it is created together with that path and pathLengths.
     */
    public PathMeasure pathMeasure;
    /**
     * Entry i holds the length of measuredPath after keyframe i has been built into it.
     */
    public float[] pathLengths;

    // Constructor
    public VectorNode(LayerTree context, VectorNodeData data) {
        this.context = context;
        this.data = data;

        // Load children
        if (data.children != null) {
            // Sized for every child entry, which is an upper bound, since clip-path entries become
            // masks or are skipped.
            this.children = new ArrayList(data.children.length);

            for (int i = 0; i < data.children.length; i++) {
                VectorNodeData childData = data.children[i];
                // A clip-path entry is used only as the mask of the masked child just before it;
                // anywhere else it is dropped.
                if (childData.isClipPath) continue;
                VectorNode node = createNode(context, childData);
                this.children.add(node);

                // Check if it has mask
                boolean hasMask = data.children[i].maskMode != 0;

                // Example: the children [A (maskMode 1), B (clip path), C] give A the mask B, and
                // the i++ together with the loop step moves on to C. If B were not a clip path, A
                // would get no mask and B would become an ordinary child.
                if (hasMask && i + 1 < data.children.length) {
                    VectorNodeData maskData = data.children[i + 1];
                    if (maskData.isClipPath) {
                        VectorNode maskNode = createNode(context, maskData);
                        ((VectorNode) this.children.get(this.children.size() - 1)).mask = maskNode;
                        // Skip next element
                        i++;
                    }
                }
            }
        }

        // Add references to layer tag maps
        final Map<String, List<VectorNode>> layerTags = context.layerTags;
        // Each tag maps to the list of nodes that carry it; a tag repeated on one node adds that
        // node to the list once per occurrence.
        if (layerTags != null) {
            VectorAttribute nodeAttr = data.getAttribute("LayerTags");
            // A LayerTags attribute that is not a StringArrayValue throws a ClassCastException
            // here.
            String[] nodeTags = nodeAttr == null ? null : ((StringArrayValue) nodeAttr).values;

            if (nodeTags != null) {
                final int tagsCount = nodeTags.length;
                for (int i = 0; i < tagsCount; i++) {
                    String tag = nodeTags[i];
                    if (layerTags.containsKey(tag)) {
                        layerTags.get(tag).add(this);
                    } else {
                        List<VectorNode> list = new ArrayList<VectorNode>();
                        list.add(this);
                        layerTags.put(tag, list);
                    }
                }
            }
        }
    }

    //
    // Drawing
    //

    private static int saveLayer(Canvas canvas, RectF bounds, Paint paint) {
        // From API 21 the two-argument overload is used; older devices need the flags overload,
        // which is deprecated.
        if (Build.VERSION.SDK_INT >= 21) {
            return canvas.saveLayer(bounds, paint);
        } else {
            //noinspection deprecation
            return canvas.saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);
        }
    }

    //
    // Nodes
    //

    private static VectorNode createNode(LayerTree context, VectorNodeData data) {
        // If is a path.
        boolean isPath = data.getAttribute("TrimPath") == null && data.pathData != null;

        // Checks run in order: path data without a TrimPath attribute gives a path node; otherwise
        // an image index with an image cache gives a bitmap node; anything else gives an attribute
        // group.
        if (isPath) {
            return new VectorPath(context, data);
        } else if (data.imageIndex >= 0 && context.config.imageCache != null) {
            return new VectorBitmap(context, data);
        } else {
            return new AnimationRenderer(context, data);
        }
    }

    /**
     * True only for attribute groups; computeBounds uses it to decide whether children inherit
     * this node's alpha or the alpha this node itself received.
     */
    private final boolean isGroup() {
        return !(this instanceof VectorPath) && this instanceof AnimationRenderer;
    }

    /**
     * Relies on fields computeBounds set for the same time: bounds, transformedBounds, transform,
     * clipPath and the paints.
     */
    public final void draw(Canvas c, float time) {
        // Shifts time by the node's offset and clamps it to [0, 1]; for example, time 0.3 with
        // offset 0.5 gives -0.2, which becomes 0.
        time = Math.min(time - timeOffset, 1f);
        time = Math.max(0, time);

        // Check if layer is visible
        if (time < data.startFraction || time > data.endFraction) {
            return;
        }
        if (c == null) return;

        // Empty bounds cover hidden nodes as well as clips or masks with no overlap, so nothing is
        // drawn and no layers are allocated.
        if (bounds.isEmpty()) {
            return;  // Don't draw layers with no on-canvas content
        }

        // Don't render off-view objects
        if (!context.dirtyFlags[0] && !RectF.intersects(transformedBounds, bounds)) {
            // Reached only when dirtyFlags[0] is off; while it is on, nodes are drawn even outside
            // the clip.
            return;
        }

        // Restoring to this count at the end undoes the transform and every layer saved below it.
        int count = c.save();
        c.concat(transform);  // matrix from top to self

        boolean isClipped = clipPath != null;
        boolean hasMask = mask != null;

        // Without a clip path or mask, the content is drawn straight to the canvas with no
        // offscreen layer.
        if (!isClipped && !hasMask) {
            drawContent(c);
            drawChildren(c, time);
            c.restoreToCount(count);
            return;
        }

        // Draw bounds is a rectangle that just covers content, and provides
        // an offset for the mask canvas
        c.translate(bounds.left, bounds.top);

        // The layer starts at the origin after the translate, so it sits exactly over the content;
        // for example, bounds (10,20,110,70) give a 100 by 50 layer at offset (10,20).
        if (layerBounds == null) layerBounds = new RectF();
        layerBounds.set(0, 0, bounds.width(), bounds.height());

        // Need to save count again to ensure saveLayer rolls back properly
        int layerCount = saveLayer(c, layerBounds, null);
        // Wipes the new layer to transparent before content is drawn into it.
        clearRect(c, layerBounds);

        // Counter transform offset
        c.translate(-bounds.left, -bounds.top);

        // Draw content directly
        drawContent(c);
        // Draw children
        drawChildren(c, time);

        // If the node has a clip path, apply it by setting DST_IN
        if (isClipped) {
            // Moves back to the layer origin so the clip layer covers the same rectangle as the
            // content layer.
            c.translate(bounds.left, bounds.top);

            if (clipPath != null) {
                if (maskPaint == null) {
                    maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                }

                if (fillPaint == null) {
                    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }

                // When restored, this layer is composited with DST_IN, so the content keeps only
                // the pixels the clip path covers.
                saveLayer(c, layerBounds, maskPaint);
                clearRect(c, layerBounds);

                // Counter transform the matrix
                c.translate(-bounds.left, -bounds.top);
                // Drawn in content coordinates, because the canvas was translated back just
                // before.
                c.drawPath(clipPath, fillPaint);
                // Restoring composites the clip layer and also returns the matrix to the state
                // saved with the layer, still offset by bounds.left and bounds.top; the following
                // translate undoes that offset.
                c.restore();

                // Restore previous matrix
                c.translate(-bounds.left, -bounds.top);
            }
        }

        // If the node has a mask layer, apply it by setting DST_IN or DST_OUT
        if (hasMask) {
            c.translate(bounds.left, bounds.top);

            if (mask != null) {
                if (layerPaint == null) {
                    layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                    // maskMode 1 keeps content where the mask is opaque, and 2 removes it there;
                    // any other value leaves the default source-over paint.
                    if (data.maskMode == 1) { // Mask
                        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    } else if (data.maskMode == 2) { // Invert mask
                        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    }
                }

                saveLayer(c, layerBounds, layerPaint);
                clearRect(c, layerBounds);

                c.translate(-bounds.left, -bounds.top);

                if (localMatrix == null) {
                    localMatrix = new Matrix();
                }

                // Concatenating the inverse cancels this node's transform, so the mask is
                // positioned by its own transform in the parent's space, which matches how its
                // bounds are computed.
                transform.invert(localMatrix);
                c.concat(localMatrix);
                // The mask applies its own visibility, culling and layers, using the same time as
                // its owner.
                mask.draw(c, time);

                c.restore();
            }
        }

        // Composites the content layer, already clipped or masked, onto the canvas; the second
        // call then restores the original matrix.
        c.restoreToCount(layerCount);
        c.restoreToCount(count);
    }

    /**
     * Uses CLEAR mode to set pixels to transparent, and pads the rectangle by 1 pixel on each side
     * so anti-aliased edges are cleared as well.
     */
    private void clearRect(Canvas c, RectF bounds) {
        if (clearPaint == null) {
            clearPaint = new Paint();
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        c.drawRect(
                bounds.left - 1f,
                bounds.top - 1,
                bounds.right + 1,
                bounds.bottom + 1,
                clearPaint
        );
    }

    //
    // Per-type behaviour
    //

    private final void applyProperties(float fraction) {
        // Called from computeBounds with the clamped time after alpha is set, so paints pick up
        // the combined opacity.
        if (this instanceof VectorPath) {

            // Path parameters
            VectorPath self = (VectorPath) this;

            PathProperty prop = self.data.pathData;
            // interpolatePath receives the current path to reuse; a path rewound by setScale is
            // rebuilt at the new scale.
            if (prop != null) {
                // Path itself
                self.path = PathUtils.interpolatePath(
                        fraction,
                        prop,
                        self.path,
                        self.context.config.scale,
                        self.scaleX,
                        self.scaleY
                );

                GradientData gradient = self.data.gradient;
                ColorProperty fillColorProp = self.data.fillColor;

                // The fill paint is created once, when either a gradient or a fill colour exists.
                if (gradient != null || fillColorProp != null) {
                    if (self.pathFillPaint == null) {
                        self.pathFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    }

                    // Update options if necessary
                    if (gradient != null && self.shaderCache != null) {
                        // One cache slot per frame step; because computeBounds returns early
                        // outside [startFraction, endFraction], the index is never negative. For
                        // example, start 0.2, fraction 0.5 and pixelScale 100 give slot 30, capped
                        // at the last slot.
                        int index = (int) ((fraction - self.data.startFraction) * self.pixelScale);
                        index = Math.min(index, self.shaderCache.length - 1);
                        // A slot left null, including one whose shader could not be built, is
                        // rebuilt on the next frame that maps to it.
                        if (self.shaderCache[index] == null) {
                            // Build the gradient shader for this frame
                            float scale = self.context.config.scale;
                            ColorProperty startColorProp = gradient.startColor;
                            Shader shader;
                            // With a start colour, a two-colour linear gradient is built;
                            // otherwise multi-stop colours and stops are used, linear for type 0
                            // and radial for type 1.
                            if (startColorProp != null) {
                                ColorProperty endColorProp = gradient.endColor;
                                PointProperty startPointProp = gradient.startPoint;
                                PointProperty endPointProp = gradient.endPoint;
                                shader = null;
                                if (startColorProp != null && endColorProp != null
                                        && startPointProp != null && endPointProp != null) {
                                    ColorValue startColor = (ColorValue) PropertyEvaluator.evaluate(
                                            startColorProp, fraction, scale
                                    );
                                    if (startColor != null) {
                                        int startArgb = Color.argb(
                                                startColor.alpha,
                                                startColor.red,
                                                startColor.green,
                                                startColor.blue
                                        );
                                        ColorValue endColor = (ColorValue) PropertyEvaluator.evaluate(
                                                endColorProp, fraction, scale
                                        );
                                        if (endColor != null) {
                                            int endArgb = Color.argb(
                                                    endColor.alpha,
                                                    endColor.red,
                                                    endColor.green,
                                                    endColor.blue
                                            );
                                            PointValue startPoint = (PointValue) PropertyEvaluator.evaluate(
                                                    startPointProp, fraction, scale
                                            );
                                            if (startPoint != null) {
                                                // Gradient end points are stretched by the node
                                                // scale in the same way as the path geometry.
                                                float x0 = startPoint.x * self.scaleX;
                                                float y0 = startPoint.y * self.scaleY;
                                                PointValue endPoint = (PointValue) PropertyEvaluator.evaluate(
                                                        endPointProp, fraction, scale
                                                );
                                                if (endPoint != null) {
                                                    float x1 = endPoint.x * self.scaleX;
                                                    float y1 = endPoint.y * self.scaleY;
                                                    shader = new LinearGradient(x0, y0, x1, y1, startArgb, endArgb,
                                                            Shader.TileMode.CLAMP);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                ColorArrayProperty colorsProp = gradient.colors;
                                FloatArrayProperty stopsProp = gradient.colorStops;
                                PointProperty startPointProp = gradient.startPoint;
                                PointProperty endPointProp = gradient.endPoint;
                                shader = null;
                                if (colorsProp != null && stopsProp != null
                                        && startPointProp != null && endPointProp != null) {
                                    ColorArrayValue colorArray = (ColorArrayValue) PropertyEvaluator.evaluate(
                                            colorsProp, fraction, scale
                                    );
                                    int[] colors;
                                    if (colorArray != null && colorArray.colors != null) {
                                        // Uses the value's count, not the array length, to decide
                                        // how many colours to convert.
                                        int colorCount = colorArray.count;
                                        colors = new int[colorCount];
                                        for (int k = 0; k < colorCount; k++) {
                                            ColorValue color = colorArray.colors[k];
                                            colors[k] = Color.argb(color.alpha, color.red, color.green, color.blue);
                                        }
                                    } else {
                                        colors = null;
                                    }
                                    if (colors != null) {
                                        FloatArrayValue stopsValue = (FloatArrayValue) PropertyEvaluator.evaluate(
                                                stopsProp, fraction, scale
                                        );
                                        if (stopsValue != null) {
                                            float[] stops = stopsValue.getValues();
                                            if (stops != null) {
                                                PointValue startPoint = (PointValue) PropertyEvaluator.evaluate(
                                                        startPointProp, fraction, scale
                                                );
                                                if (startPoint != null) {
                                                    float x0 = startPoint.x * self.scaleX;
                                                    float y0 = startPoint.y * self.scaleY;
                                                    PointValue endPoint = (PointValue) PropertyEvaluator.evaluate(
                                                            endPointProp, fraction, scale
                                                    );
                                                    if (endPoint != null) {
                                                        float x1 = endPoint.x * self.scaleX;
                                                        float y1 = endPoint.y * self.scaleY;
                                                        // Any type other than 0 or 1 leaves the shader null.
                                                        byte type = gradient.type;
                                                        if (type == 0) {
                                                            shader = new LinearGradient(x0, y0, x1, y1, colors, stops,
                                                                    Shader.TileMode.CLAMP);
                                                        } else if (type == 1) {
                                                            // The radius is the distance between the two points,
                                                            // with a small floor because RadialGradient rejects
                                                            // a radius that is not positive; for example, (0,0)
                                                            // to (3,4) gives 5.
                                                            float radius = Math.max((float) Math.hypot(x1 - x0,
                                                                    y1 - y0), 0.001F);
                                                            shader = new RadialGradient(x0, y0, radius, colors, stops,
                                                                    Shader.TileMode.CLAMP);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            self.shaderCache[index] = shader;
                        }

                        // Applies the cached shader for this frame, or clears the shader when the
                        // slot is null.
                        self.pathFillPaint.setShader(self.shaderCache[index]);
                    }

                    // When the colour evaluates to null, the paint keeps its colour from the
                    // previous frame.
                    if (fillColorProp != null) {
                        ColorValue fillColor = (ColorValue) PropertyEvaluator.evaluate(
                                fillColorProp, fraction, self.context.config.scale
                        );
                        if (fillColor != null) {
                            self.pathFillPaint.setARGB(
                                    fillColor.alpha,
                                    fillColor.red,
                                    fillColor.green,
                                    fillColor.blue
                            );
                            self.pathFillPaint.setStyle(Paint.Style.FILL);
                        }
                    }
                }

                ColorProperty strokeColorProp = self.data.strokeColor;
                FloatProperty strokeWidthProp = self.data.strokeWidth;
                FloatProperty strokeMiterProp = self.data.strokeMiter;

                // strokeDisabled is cleared on every frame and set again only when the width
                // evaluates to zero.
                if (strokeColorProp != null || strokeWidthProp != null) {
                    self.strokeDisabled = false;

                    if (self.strokePaint == null) {
                        self.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        // Cap and join are read as ordinals into the enum value lists, and only
                        // when the paint is first created.
                        self.strokePaint.setStrokeCap(
                                Paint.Cap.values()[self.data.strokeLineCap]
                        );
                        self.strokePaint.setStrokeJoin(
                                Paint.Join.values()[self.data.strokeLineJoin]
                        );
                    }

                    if (strokeColorProp != null) {
                        ColorValue color = (ColorValue) PropertyEvaluator.evaluate(
                                strokeColorProp,
                                fraction,
                                self.context.config.scale
                        );
                        if (color != null) {
                            self.strokePaint.setARGB(
                                    color.alpha,
                                    color.red,
                                    color.green,
                                    color.blue
                            );
                            self.strokePaint.setStyle(Paint.Style.STROKE);
                        }
                    }

                    if (strokeWidthProp != null) {
                        // The width is scaled by scaleX only, even for non-uniform scales.
                        self.strokeWidth = FloatEvaluator.evaluate(
                                strokeWidthProp,
                                fraction,
                                self.context.config.scale
                        ) * self.scaleX;

                        // A width of zero would draw a one-pixel hairline on Android, so the
                        // stroke is switched off instead.
                        if (self.strokeWidth == 0) {
                            self.strokeDisabled = true;
                        } else {
                            self.strokePaint.setStrokeWidth(self.strokeWidth);
                        }
                    }

                    if (strokeMiterProp != null) {
                        float miter = FloatEvaluator.evaluate(
                                strokeMiterProp,
                                fraction,
                                self.context.config.scale
                        ) * self.scaleX;
                        self.strokePaint.setStrokeMiter(miter);
                    }
                }

                // Apply opacity if not default (255)
                int opacity = self.alpha;
                // Runs after the colour updates because setARGB overwrites the alpha; at 255 the
                // alpha that came with the colour is kept.
                if (opacity != 255) {
                    if (self.pathFillPaint != null) {
                        self.pathFillPaint.setAlpha(opacity);
                    }

                    if (self.strokePaint != null) {
                        self.strokePaint.setAlpha(self.alpha);
                    }
                }
            }
        } else if (this instanceof AnimationRenderer) {

            /*
             * Apply properties to all attributes of the node
             */
            AnimationRenderer self = (AnimationRenderer) this;
            // Each attribute receives this frame's time and the combined alpha, and updates its
            // own drawing state for attribute.draw.
            if (self.data.attributes != null) {
                for (VectorAttribute attribute : self.data.attributes) {
                    attribute.applyProperties(fraction, self.alpha);
                }
            }
        } else {

            // Bitmap nodes animate only opacity here; the geometry comes from self.matrix.
            VectorBitmap self = (VectorBitmap) this;
            if (self.paint != null) {
                self.paint.setAlpha(self.alpha);
            }
        }
    }

    private final void drawContent(Canvas c) {
        if (this instanceof VectorPath) {

            VectorPath self = (VectorPath) this;
            if (self.path == null) {
                return;
            }

            if (self.pathFillPaint == null && self.strokePaint == null) {
                return;  // Invisible path
            }

            // fillType 0 draws the fill, then the stroke over it; other values draw the stroke
            // first, so the fill covers its inner half.
            if (self.data.fillType == 0) {
                if (self.pathFillPaint != null) {
                    c.drawPath(self.path, self.pathFillPaint);
                }

                if (self.strokePaint == null || self.strokeDisabled) {
                    return;
                }

                c.drawPath(self.path, self.strokePaint);
            } else {
                if (self.strokePaint != null && !self.strokeDisabled) {
                    c.drawPath(self.path, self.strokePaint);
                }

                if (self.pathFillPaint == null) {
                    return;
                }

                c.drawPath(self.path, self.pathFillPaint);
            }
        } else if (this instanceof AnimationRenderer) {

            // Clip rect takes over clipping path
            AnimationRenderer self = (AnimationRenderer) this;
            // The clip rectangle is scaled by the node scale and lasts until draw restores the
            // canvas, so it also clips the children.
            if (self.clipRect != null) {
                c.clipRect(
                        self.clipRect.left * self.scaleX,
                        self.clipRect.top * self.scaleY,
                        self.clipRect.right * self.scaleX,
                        self.clipRect.bottom * self.scaleY
                );
            }

            // Draw attributes
            VectorAttribute[] attributes = self.data.attributes;
            if (attributes != null) {
                for (VectorAttribute attribute : attributes) {
                    attribute.draw(c);
                }
            }
        } else {
            VectorBitmap self = (VectorBitmap) this;
            Bitmap bitmap = VectorBitmap.getBitmap(self);
            // Recycled bitmaps are skipped because drawing one throws.
            if (bitmap != null && !bitmap.isRecycled()) {
                c.drawBitmap(bitmap, self.matrix, self.paint);
            }
        }
    }

    /**
     * Children are drawn in list order, so later children paint over earlier ones.
     */
    private final void drawChildren(Canvas canvas, float fraction) {
        if (children == null) {
            return;
        }

        for (Object child : children) {
            ((VectorNode) child).draw(canvas, fraction);
        }
    }

    /**
     * Returns this node's visible area in the parent's space, in context.tempRects[0], or the
     * empty local bounds. The next call overwrites that shared rectangle, so the caller must use
     * it at once, as the child loop does with union.
     */
    public final RectF computeBounds(final float fraction, float parentAlpha, RectF clipBounds) {
        float time = fraction;
        time = Math.min(time - timeOffset, 1f);
        time = Math.max(0, time);
        // Reset first so that a hidden node reports empty bounds and draw skips it.
        bounds.set(0, 0, 0, 0);  // Reset bounds

        // Check if layer is visible
        if (time < data.startFraction || time > data.endFraction) {
            return bounds;
        }

        // Compute self transformation matrix
        transform.reset();

        // Compute translation of the node
        if (data.translateX != null) {
            // The pre-operations build translate, position, rotate, scale, then pivot, so a point
            // is first shifted by minus the pivot, then scaled, rotated and finally translated.
            float translateX = FloatEvaluator.evaluate(data.translateX, time, context.config.scale);
            translateX *= scaleX;

            transform.preTranslate(translateX, 0);
        }

        if (data.translateY != null) {
            float translateY = FloatEvaluator.evaluate(data.translateY, time, context.config.scale);
            translateY *= scaleY;

            transform.preTranslate(0, translateY);
        }

        if (data.position != null) {
            float[] position = null;

            // Motion along a path: keyframe paths are concatenated and measured once, then the
            // position is looked up by distance.
            if (data.position.value != null && data.position.fractions != null) {
                PathKeyframeSet property = (PathKeyframeSet) data.position.value;
                if (property.keyframes != null && property.count != 0) {
                    int keyframesCount = property.count;
                    PathKeyframe[] keyframes = property.keyframes;

                    // Allocated on first use; pathLengths is sized to the keyframe count.
                    if (measuredPath == null) {
                        measuredPath = new Path();
                        pathMeasure = new PathMeasure(measuredPath, false);
                        pathLengths = new float[((PathKeyframeSet) data.position.value).count];
                    }

                    // An empty path means first use or a rewind by setScale, so the lengths are
                    // measured again at the current scale.
                    if (measuredPath.isEmpty()) {
                        for (int i = 0; i < keyframesCount; i++) {
                            PathUtils.buildPath(
                                    keyframes[i],
                                    measuredPath,
                                    scaleX,
                                    scaleY
                            );

                            pathMeasure.setPath(measuredPath, false);
                            pathLengths[i] = pathMeasure.getLength();
                        }
                    }

                    // Get the position via a Position keyframe
                    if (PosTanHelper.tempPosition == null) {
                        // Static scratch array shared by every node; its contents are read into
                        // the transform right after being filled.
                        PosTanHelper.tempPosition = new float[2];
                    }

                    float[] fractions = data.position.fractions;
                    if (fractions != null && data.position.value != null) {
                        int length = fractions.length;
                        // A negative result encodes the insertion point. For example, fractions
                        // [0, 0.5, 1] with time 0.25 give -2, so the position is interpolated
                        // between keyframes 0 and 1. An exact hit, or a time before the first
                        // fraction (index 0), uses that keyframe's own position.
                        int index = PathUtils.binarySearch(fractions, 0, length, time);
                        // A negative result encodes the insertion point between two keyframes
                        if (index < 0 && (index = -(index + 1)) != 0 && index != length) {
                            float endLength = pathLengths[index];
                            float progress;
                            // If the segment has no length or progress is zero, the previous
                            // keyframe's position is used instead of measuring.
                            if (endLength != 0
                                    && (progress = KeyframeInterpolator.interpolate(
                                            data.position, index, time, context.config.scale)) != 0) {
                                float startLength = pathLengths[index - 1];
                                // Walks the measured path by distance; for example, lengths 40 and
                                // 100 with progress 0.5 sample the point at 70.
                                pathMeasure.getPosTan(
                                        startLength + (endLength - startLength) * progress,
                                        PosTanHelper.tempPosition,
                                        null
                                );
                                position = PosTanHelper.tempPosition;
                            } else {
                                PathKeyframeSet keyframeSet = (PathKeyframeSet) data.position.value;
                                index--;
                                position = PosTanHelper.tempPosition;
                                PosTanHelper.getKeyframePosition(keyframeSet, index, position, scaleX, scaleY);
                            }
                        } else {
                            PathKeyframeSet keyframeSet = (PathKeyframeSet) data.position.value;
                            position = PosTanHelper.tempPosition;
                            PosTanHelper.getKeyframePosition(keyframeSet, index, position, scaleX, scaleY);
                        }
                    } else {
                        position = PosTanHelper.tempPosition;
                        position[1] = 0;
                        position[0] = 0;
                    }
                }
            }

            if (position != null) {
                transform.preTranslate(position[0], position[1]);
            }
        }

        if (data.rotation != null) {
            float rotate = FloatEvaluator.evaluate(data.rotation, time, context.config.scale);
            // The rotation value is treated as radians and converted because Matrix.preRotate
            // takes degrees.
            transform.preRotate((float) Math.toDegrees(rotate));
        }

        if (data.scale != null) {
            PointValue scale = (PointValue) PropertyEvaluator.evaluate(
                    data.scale,
                    time, context.config.scale
            );

            if (scale != null) {
                transform.preScale(scale.x, scale.y);
            }
        }

        if (data.pivot != null) {
            PointValue pivot = (PointValue) PropertyEvaluator.evaluate(
                    data.pivot,
                    time,
                    context.config.scale
            );

            if (pivot != null) {
                // Shifting by minus the pivot makes rotation and scale happen around that point.
                transform.preTranslate(-pivot.x * scaleX, -pivot.y * scaleY);
            }
        }

        // Opacity from 0 to 1 becomes 0 to 255, then is scaled by the parent; for example, 0.5
        // gives 127, and with parent 128 the result is 127 × 128/255 ≈ 63.75, truncated to 63.
        alpha = 255;

        if (data.alpha != null) {
            alpha = (int) (255 * FloatEvaluator.evaluate(
                    data.alpha,
                    time,
                    context.config.scale
            ));
        }

        alpha *= parentAlpha / 255f;
        // Must follow the alpha computation so the paints receive this frame's combined opacity.
        applyProperties(time);

        // Calculate bounding rect, combining children bounds
        transform.invert(context.inverse);
        // The parent's clip is mapped into local space; context.inverse is shared scratch, so
        // transformedBounds must be filled here before children reuse it.
        context.inverse.mapRect(transformedBounds, clipBounds);
        // Writes this node's own content rectangle into bounds; children are added to it below.
        expandBounds(bounds);

        if (context.renderState.trackIds) {  // Record the ids of computed layers
            int id = data.id;
            if (context.renderState.trackIds) {
                context.renderState.usedIds.add(id);
            }
        }

        // Children get the time already shifted by this node and its local clip. Groups pass their
        // own alpha down; other nodes pass the alpha they received. Each child's result is in this
        // node's space, so it is united into bounds at once.
        if (children != null) {
            for (Object child : children) {
                RectF childRect = ((VectorNode) child).computeBounds(
                        time,
                        this.isGroup() ? alpha : parentAlpha,
                        transformedBounds
                );

                bounds.union(childRect);
            }
        }

        // If clip path isn't null, then it needs to clip children as well
        if (data.clipPath != null) {
            // Calculate path data from evaluator
            clipPath = PathUtils.interpolatePath(
                    time,
                    data.clipPath,
                    clipPath,
                    context.config.scale,
                    scaleX,
                    scaleY
            );

            // Content outside the clip path cannot show, so bounds shrink to the overlap; less
            // than one pixel wide or tall counts as empty.
            if (clipPath != null) {
                // Bounds of the clip path
                clipPath.computeBounds(context.tempRects[0], false);

                // Clip path should clip the bounds
                if (!bounds.intersect(context.tempRects[0])) {
                    bounds.set(0, 0, 0, 0);
                } else if (bounds.width() < 1 || bounds.height() < 1) {
                    bounds.set(0, 0, 0, 0);  // Too small to see, no reason to draw it
                }
            }
        }

        // If the layer has a mask (and it's not an inverse mask), the bounds needs to be clipped by
        // the mask bounds. When a mask is present, the *next* node should have a clip path
        if (mask != null) {
            // The mask is measured with full opacity and the parent's clip, since it is drawn in
            // parent space; its result lands in tempRects[0].
            RectF maskRect = mask.computeBounds(time, 255, clipBounds);

            // Not an inverse mask, we need to intersect with mask bounds
            if (data.maskMode != 2) {  // 2 = inverse mask mode
                RectF rect1 = context.tempRects[1];  // Can't re-use rect0, it may hold the mask bounds
                // Bounds are moved into parent space to meet the mask bounds, then mapped back
                // through the inverse. Under rotation the round trip yields a larger axis-aligned
                // box. Inverse masks skip this step because content outside the mask stays
                // visible.
                transform.mapRect(rect1, this.bounds);

                // Only keep bounds where mask and content overlap
                if (!rect1.intersect(maskRect)) {
                    // No intersection, so fill with 0
                    this.bounds.set(0, 0, 0, 0);
                } else {
                    Matrix inverse = context.inverse;
                    transform.invert(inverse);
                    inverse.mapRect(this.bounds, rect1);

                    if (this.bounds.width() < 1 || this.bounds.height() < 1) {
                        this.bounds.set(0, 0, 0, 0);  // Too small to see, no reason to draw it
                    }
                }
            }
        }

        // The shared tempRects[0] is returned in parent space, ready for the parent's union; an
        // empty result is returned as the local bounds field.
        if (!bounds.isEmpty()) {
            // Calculate screen bounds
            transform.mapRect(context.tempRects[0], bounds);
            return context.tempRects[0];
        }

        return bounds;
    }

    /*
     * Bounds rect covering the node's own content
     */
    private final void expandBounds(RectF rect) {
        // Pads the path bounds by half the stroke width plus one pixel for anti-aliasing; for
        // example, a path from 0 to 100 with stroke 4 gives -3 to 103.
        if (this instanceof VectorPath) {
            VectorPath self = (VectorPath) this;
            if (self.path == null) {
                return;
            }

            self.path.computeBounds(rect, false);

            float strokeOffset = (self.strokeWidth / 2f);
            rect.set(
                    rect.left - strokeOffset - 1,
                    rect.top - strokeOffset - 1,
                    rect.right + strokeOffset + 1,
                    rect.bottom + strokeOffset + 1
            );
        } else if (this instanceof AnimationRenderer) {
            AnimationRenderer self = (AnimationRenderer) this;
            // A group without a TrimPath attribute has no content of its own; computeBounds then
            // widens its bounds to the union of its children.
            if (self.data.attributes == null) {
                rect.set(0, 0, 0, 0);
                return;
            }

            TrimPathValue trimPath = (TrimPathValue) self.data.getAttribute("TrimPath");
            if (trimPath == null) {
                rect.set(0, 0, 0, 0);
                return;
            }

            // Leaves the rectangle as computeBounds reset it, which is empty.
            if (trimPath.path == null) {
                return;
            }

            trimPath.path.computeBounds(rect, false);

            float strokeOffset = (trimPath.strokeWidth / 2f);
            rect.set(
                    rect.left - strokeOffset - 1,
                    rect.top - strokeOffset - 1,
                    rect.right + strokeOffset + 1,
                    rect.bottom + strokeOffset + 1
            );
        } else {
            VectorBitmap self = (VectorBitmap) this;
            Bitmap bitmap = VectorBitmap.getBitmap(self);
            // Size is the bitmap pixels times the node scale and the base scale; without a bitmap
            // the bounds stay empty.
            if (bitmap != null) {
                rect.set(
                        0, 0,
                        bitmap.getWidth() * self.scaleX * self.baseScaleX,
                        bitmap.getHeight() * self.scaleY * self.baseScaleY
                );
            }
        }
    }

    /**
     * Propagates the new scale and rewinds cached paths; the next computeBounds rebuilds the clip
     * path through interpolatePath, and the empty measuredPath triggers re-measuring.
     */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;

        // Recursively set child scale
        if (children != null) {
            for (Object child : children) {
                ((VectorNode) child).setScale(scaleX, scaleY);
            }
        }

        // Clip path is rebuilt at the new scale
        if (clipPath != null) {
            clipPath.rewind();
        }

        // Recursively set mask scale
        if (mask != null) {
            mask.setScale(scaleX, scaleY);
        }

        // Path animation
        if (measuredPath != null) {
            measuredPath.rewind();
        }
    }
}
