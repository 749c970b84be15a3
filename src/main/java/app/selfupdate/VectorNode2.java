/*
 * Builds a tree of animated vector nodes from VectorShape descriptions and renders it onto an
 * Android Canvas at a given time. For each time, computeBounds evaluates the node's keyframed
 * position, motion path, rotation, scale, anchor and opacity into transform and alpha. It also
 * builds the clip path and fills bounds and mappedBounds, then recurses into children and mask
 * nodes. draw reads exactly that state, so computeBounds must run for the same time before draw.
 * Behaviour specific to path, bitmap, clip and sound nodes is chosen by instanceof checks in this
 * class. Scale, timeline, value caches, scratch matrix and rects come from a shared DrawContext2.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the node tree; the subclass returned by createNode decides how drawSelf,
 * computeSelfBounds and applyFrame behave.
 */
public abstract class VectorNode2 {
  public final DrawContext2 context;
  public VectorShape shape;
  /**
   * Rebuilt on every in-range computeBounds as T(position) · T(motion point) · R · S · T(-anchor),
   * so a local point is shifted by the anchor, then scaled, rotated and moved.
   */
  public final Matrix transform = new Matrix();
  /**
   * Set only when the shape has content and reservedIndex is negative; otherwise children holds
   * content plus the non-mask child shapes, and singleChild stays null.
   */
  public VectorNode2 singleChild;
  public VectorNode2[] children;
  // mappedBounds is used for culling:
  // it holds the parent's bounds mapped into this node's local coordinate space via inverse(this.transform).
  public final RectF bounds = new RectF();
  public final RectF mappedBounds = new RectF();
  /**
   * Opacity in 0..255 for the last computed time, already multiplied by the alpha passed in from
   * the parent.
   */
  public int alpha = 255;
  private final PathTransform pathTransform;
  /**
   * When non-zero, incoming times are shifted by this amount and clamped to 0..1 in both
   * computeBounds and draw.
   */
  public float timeOffset = 0;
  /**
   * Reused between frames so draw allocates the layer rectangle only once.
   */
  public RectF layerBounds;
  /**
   * Sibling mask shape that directly follows this node's shape; its bounds and drawing live in the
   * parent's coordinate space.
   */
  public VectorNode2 maskNode;
  /**
   * Built in computeBounds, kept across frames while the clip data is static, and rewound by
   * reset().
   */
  public Path clipPath;
  public VectorNode2(DrawContext2 context, VectorShape shape) {
    this.context = context;
    this.shape = shape;
    this.pathTransform = new PathTransform(shape, context);

    // Content with a non-negative reservedIndex, or any child shapes, take the array branch
    // instead of singleChild.
    if (this.shape.content != null && this.shape.reservedIndex < 0) {
      singleChild = createNode(context, this.shape.content);
    } else if (this.shape.content != null || this.shape.children != null) {
      int childCount = (this.shape.content != null ? 1 : 0);
      if (this.shape.children != null) {
        // Mask shapes get no slot of their own; they are attached to the preceding child below.
        for (VectorShape s : this.shape.children) if (!s.isMask) childCount++;
      }
      this.children = new VectorNode2[this.shape.reservedIndex >= 0 ? childCount + 1 : childCount];
      int ci = 0;
      if (this.shape.content != null) {
        this.children[ci++] = createNode(context, this.shape.content);
      }
      if (this.shape.children != null) {
        for (int i = 0; i < this.shape.children.length; i++) {
          VectorShape childShape = this.shape.children[i];
          if (!childShape.isMask) {
            this.children[ci++] = createNode(context, childShape);
            // check mask
            if (this.shape.children[i].maskMode != 0) {
              int maskIdx = i + 1;
              if (maskIdx < this.shape.children.length) {
                VectorShape maskShape = this.shape.children[maskIdx];
                if (maskShape.isMask) {
                  VectorNode2 maskNode = createNode(context, maskShape);
                  this.children[ci - 1].maskNode = maskNode;
                }
              }
            }
          }
        }
      }
    }

    // Register this node under each of its names
    Map<String, List<VectorNode2>> nameToNodeMap = this.context.nodesByName;
    // A name listed twice in shape.names adds this node twice to that name's list.
    if (nameToNodeMap != null && shape.names != null) {
      for (String layerName : shape.names) {
        List<VectorNode2> nodes = nameToNodeMap.get(layerName);
        if (nodes == null) {
          nodes = new ArrayList<>();
          nameToNodeMap.put(layerName, nodes);
        }
        nodes.add(this);
      }
    }
  }

  /**
   * Factory for creating the correct specific Node type.
   */
  public static VectorNode2 createNode(DrawContext2 c, VectorShape shape) {
    // Path data takes precedence
    boolean hasPath = shape.pathData != null || shape.pathKeyframes != null;
    // Precedence is path, then image, then sound; a shape with none of these becomes a ClipNode.
    if (hasPath) {
      return new PathNode(c, shape);
    } else if (shape.imageIndex >= 0) {
      return new BitmapNode(c, shape);
    } else if (shape.soundIndex >= 0) {
      return new SoundNode(c, shape);
    } else {
      return new ClipNode(c, shape);
    }
  }

  private static int saveLayerCompat(Canvas canvas, RectF bounds, Paint paint) {
    // From Lollipop on, the two-argument saveLayer is used; older releases are given ALL_SAVE_FLAG
    // explicitly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return canvas.saveLayer(bounds, paint);
    }
    return canvas.saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);
  }

  private void clearLayerRect(Canvas canvas, RectF layerBounds) {
    // Erases the layer rectangle grown by one unit on every side using the CLEAR paint from the
    // context.
    canvas.drawRect(layerBounds.left - 1, layerBounds.top - 1, layerBounds.right + 1, layerBounds.bottom + 1, context.getPaint(PorterDuff.Mode.CLEAR));
  }

  /**
   * Writes the scaled end point of the command at the given index into out.
   */
  private static void readPoint(PathData data, int index, float[] out, float scaleX, float scaleY) {
    byte[] commands = data.commands;
    int length = commands.length;
    // The index is clamped to the last command. With commands {0, 2, 3} and index 2 the command
    // starts at 2 + 4 = 6 and its end point is coords[10] and coords[11]. Commands other than 0 to 3 add no
    // coordinates. At least one command is required, since an empty array gives offset -1.
    int last = Math.min(index, length - 1);
    int offset;
    if (last >= 0 && last < length) {
      offset = 0;
      // Commands 0 and 1 take one point, 2 takes two and 3 takes three
      for (int i = 0; i < last; i++) {
        byte command = commands[i];
        if (command != 0 && command != 1) {
          if (command != 2) {
            if (command == 3) {
              offset += 6;
            }
          } else {
            offset += 4;
          }
        } else {
          offset += 2;
        }
      }
      // Step from the command's first point to its end point
      if (commands[last] == 2) {
        offset += 2;
      } else if (commands[last] == 3) {
        offset += 4;
      }
    } else {
      offset = -1;
    }
    float[] coords = data.coords;
    out[0] = coords[offset] * scaleX;
    out[1] = coords[offset + 1] * scaleY;
  }

  public final RectF computeBounds(float time, float parentAlpha, RectF parentLocalBounds) {
    // Example with timeOffset 0.2: time 0.7 becomes 0.5, and time 0.1 becomes -0.1 and is clamped
    // to 0.
    time = timeOffset != 0 ? Math.max(0, Math.min(time - timeOffset, 1)) : time;
    bounds.set(0.0f, 0.0f, 0.0f, 0.0f);
    // Outside the shape's active range the node reports empty bounds and leaves transform, alpha
    // and clip path as they were.
    if (time < shape.startTime || time > shape.endTime) {
      return bounds;
    }

    // Position
    transform.reset();
    // Position is scaled by context.scale; the rotation applied later is evaluated in radians and
    // converted to degrees for preRotate.
    transform.preTranslate(KeyframeEvaluator.evaluate(pathTransform.shape.positionX, pathTransform.shape.positionXKeyframes, time,
        ((Timeline) pathTransform.context.timeline).duration) * pathTransform.context.scale, 0.0f);
    transform.preTranslate(0.0f, KeyframeEvaluator.evaluate(pathTransform.shape.positionY, pathTransform.shape.positionYKeyframes, time,
        ((Timeline) pathTransform.context.timeline).duration) * pathTransform.context.scale);

    // Motion path
    KeyframeSet motionPath = pathTransform.shape.motionPath;
    if (motionPath != null) {
      DrawContext2 motionContext = pathTransform.context;
      Path transformPath = pathTransform.path;
      PathMeasure measure = pathTransform.measure;
      float[] lengths = pathTransform.segmentLengths;
      PathData motionData = ((PathData[]) motionPath.values)[0];
      // The motion path is built only while empty, so reset() forces a rebuild; after the loop the
      // measure holds the complete path, which getPosTan uses below.
      if (transformPath.isEmpty()) {
        // Measure the path length up to the end of each command once
        float motionScale = motionContext.scale;
        int offset = 0;
        for (int i = 0; i < motionData.commands.length; i++) {
          offset = PathUtils.appendCommand(motionData, transformPath, i, offset, motionScale, motionScale);
          measure.setPath(transformPath, false);
          // lengths[i] is the cumulative length from the start of the path to the end of command
          // i, so keyframe i corresponds to command i.
          lengths[i] = measure.getLength();
        }
      }
      float motionDuration = ((Timeline) motionContext.timeline).duration;
      float motionScale = motionContext.scale;
      ValueCache motionCache = motionContext.valueCache;
      if (motionCache.point == null) {
        motionCache.point = new float[2];
      }
      float[] point = motionCache.point;
      float[] times = ((TimedKeyframeSet) motionPath).times;
      int length = times.length;
      // A negative result is decoded to the insertion point by -(index + 1); with times {0, 0.5,
      // 1} and time 0.25 a result of -2 becomes 1, meaning between keyframes 0 and 1.
      int index = PathUtils.binarySearch(times, 0, length, time);
      PathData firstPath = ((PathData[]) motionPath.values)[0];
      if (index < 0) {
        // Not an exact keyframe: interpolate along the path between the surrounding keyframes
        index++;
        index = -index;
        // Before the first or after the last keyframe the point is read directly; an index equal
        // to length is clamped to the last command inside readPoint.
        if (index != 0 && index != length) {
          float segmentEnd = lengths[index];
          // A zero cumulative length means nothing has been drawn yet, so the previous command's
          // end point is used instead of measuring.
          if (segmentEnd == 0.0f) {
            index--;
            readPoint(firstPath, index, point, motionScale, motionScale);
          } else {
            Easing[] easings = motionPath.easings;
            int previous = index - 1;
            float progress = PathUtils.easedProgress(easings[previous], times[previous], times[index], time, motionDuration);
            if (progress == 0.0f) {
              readPoint(firstPath, previous, point, motionScale, motionScale);
            } else {
              float segmentStart = lengths[previous];
              // Distance is interpolated between the two cumulative lengths; with lengths 10 and
              // 30 and progress 0.25 the point is taken at distance 15.
              measure.getPosTan(segmentStart + (segmentEnd - segmentStart) * progress, point, null);
            }
          }
        } else {
          readPoint(firstPath, index, point, motionScale, motionScale);
        }
      } else {
        readPoint(firstPath, index, point, motionScale, motionScale);
      }
      if (point != null) {
        transform.preTranslate(point[0], point[1]);
      }
    }

    // Rotation
    transform.preRotate((float) Math.toDegrees(KeyframeEvaluator.evaluate(pathTransform.shape.rotation, pathTransform.shape.rotationKeyframes, time,
        ((Timeline) pathTransform.context.timeline).duration)));

    // Scale
    ValueCache scaleCache = pathTransform.context.valueCache;
    // Scale and anchor share this one cached Vector2, which is safe only because preScale consumes
    // the scale values before the anchor is evaluated into the same object.
    if (scaleCache.vector == null) {
      scaleCache.vector = new Vector2();
    }
    Vector2 scaleValue = (Vector2) ValueEvaluator.evaluate(pathTransform.shape.scale, pathTransform.shape.scaleKeyframes, time,
        ((Timeline) pathTransform.context.timeline).duration, scaleCache.vector);
    if (scaleValue != null) {
      transform.preScale(scaleValue.x, scaleValue.y);
    }

    // Anchor
    DrawContext2 anchorContext = pathTransform.context;
    ValueCache anchorCache = anchorContext.valueCache;
    if (anchorCache.vector == null) {
      anchorCache.vector = new Vector2();
    }
    Vector2 anchorValue = (Vector2) ValueEvaluator.evaluate(pathTransform.shape.anchor, pathTransform.shape.anchorKeyframes, time,
        ((Timeline) anchorContext.timeline).duration, anchorCache.vector);
    if (anchorValue != null) {
      float anchorScale = anchorContext.scale;
      transform.preTranslate(-anchorValue.x * anchorScale, -anchorValue.y * anchorScale);
    }

    // Opacity
    alpha = (int) (KeyframeEvaluator.evaluate(shape.opacity, shape.opacityKeyframes, time, ((Timeline) context.timeline).duration) * 255);
    // The int compound assignment truncates: opacity 0.5 gives 127, and with parentAlpha 128 that
    // becomes 127 × 0.502 ≈ 63.7, stored as 63.
    alpha *= (parentAlpha / 255f);

    // Runs after alpha is final, since bitmap nodes copy alpha into their paint.
    applyFrame(time);

    // Parent bounds in local space, used for culling
    transform.invert(context.tempMatrix);
    // The inverse transform maps the parent's visible area into local space for the culling test
    // in draw; tempMatrix is shared scratch and is overwritten by later calls.
    context.tempMatrix.mapRect(mappedBounds, parentLocalBounds);

    // Self bounds are in local space; children's results are mapped into this same space and
    // unioned in.
    computeSelfBounds(bounds);
    if (context.tracker.enabled) {
      context.tracker.ids.add(shape.id);
    }
    if (singleChild != null) {
      // Only a ClipNode passes its own alpha down; other node types hand their children the alpha
      // they received. The returned rect is the shared tempRects[0], so it is unioned before the
      // next child call overwrites it.
      RectF childBounds = singleChild.computeBounds(time, this.isClipNode() ? alpha : parentAlpha, mappedBounds);
      bounds.union(childBounds);
    } else if (children != null) {
      for (VectorNode2 child : children) {
        RectF childBounds = child.computeBounds(time, this.isClipNode() ? alpha : parentAlpha, mappedBounds);
        bounds.union(childBounds);
      }
    }
    // The clip path is rebuilt when it is animated or not built yet
    PathData clipData = shape.clipPathData;
    KeyframeSet clipKeyframes = shape.clipPathKeyframes;
    ValueCache cache = context.valueCache;
    if (cache.pathData == null) {
      cache.pathData = new PathData(cache.commandCapacity, cache.coordCapacity);
    }
    Path path = clipPath;
    float clipDuration = ((Timeline) context.timeline).duration;
    float clipScale = context.scale;
    // Keyframed clips (no static clipData) are re-evaluated every call; a static clip is rebuilt
    // only when no path exists yet or it was rewound.
    if (clipData == null || path == null || path.isEmpty()) {
      PathData currentMaskPath = (PathData) ValueEvaluator.evaluate(clipData, clipKeyframes, time, clipDuration, cache.pathData);
      if (currentMaskPath == null) {
        path = null;
      } else {
        path = PathUtils.obtainPath(path);
        int offset = 0;
        for (int i = 0; i < currentMaskPath.commandCount; i++) {
          offset = PathUtils.appendCommand(currentMaskPath, path, i, offset, clipScale, clipScale);
        }
      }
    }
    clipPath = path;
    if (clipPath != null) {
      clipPath.computeBounds(context.tempRects[0], false);
      // Bounds are dropped entirely when they miss the clip or shrink below one unit in width or
      // height.
      if (!bounds.intersect(context.tempRects[0]) || bounds.width() < 1f || bounds.height() < 1f) {
        bounds.set(0, 0, 0, 0);
      }
    }
    if (maskNode != null) {
      // The mask is evaluated at full alpha against the parent's bounds, because it is a sibling
      // drawn in the parent's space.
      RectF maskBounds = maskNode.computeBounds(time, 255, parentLocalBounds);
      // Mask mode 2 leaves the bounds unchanged
      if (shape.maskMode != 2) {
        // map intersection of mask bounds back to local space
        RectF maskedBounds = context.tempRects[1];
        // Bounds are taken to parent space to meet the mask bounds, then brought back through the
        // inverse transform.
        this.transform.mapRect(maskedBounds, bounds);
        if (maskedBounds.intersect(maskBounds)) {
          transform.invert(context.tempMatrix);
          context.tempMatrix.mapRect(bounds, maskedBounds);
          if (bounds.width() < 1 || bounds.height() < 1) {
            bounds.set(0, 0, 0, 0);
          }
        } else {
          bounds.set(0, 0, 0, 0);
        }
      }
    }
    // Non-empty bounds are returned mapped into the parent's space in the shared tempRects[0],
    // which the caller must read before the next computeBounds call; empty bounds return this
    // node's own all-zero rect.
    if (!bounds.isEmpty()) {
      transform.mapRect(context.tempRects[0], bounds);
      return context.tempRects[0];
    }
    return bounds;
  }

  /**
   * Rewinds the cached paths of this node, its children and its mask node.
   */
  public void reset() {
    // Rewinding the motion path and clip paths makes the next computeBounds rebuild them from the
    // shape data.
    if (pathTransform.path != null) pathTransform.path.rewind();
    // Propagate reset
    if (singleChild != null) {
      singleChild.reset();
    } else if (children != null) {
      for (VectorNode2 child : children) {
        child.reset();
      }
    }
    if (clipPath != null) {
      clipPath.rewind();
    }
    if (maskNode != null) maskNode.reset();
  }

  public final void draw(Canvas canvas, float time) {
    // Must remap time exactly as computeBounds did so both agree on the active range.
    time = timeOffset != 0 ? Math.max(0, Math.min(time - timeOffset, 1)) : time;
    // Culling compares the parent's visible area in local space with this node's local bounds,
    // both filled by the last computeBounds.
    if (!(time < shape.startTime) && !(time > shape.endTime) && canvas != null && !bounds.isEmpty()
        && (context.cullingDisabled || RectF.intersects(mappedBounds, bounds))) {
      int countAtStart = canvas.save();
      canvas.concat(transform);
      // Without clip or mask, content is drawn straight onto the canvas with no offscreen layer.
      if (clipPath == null && maskNode == null) {
        // Fast path
        drawSelf(canvas);
        if (singleChild != null) {
          singleChild.draw(canvas, time);
        } else if (children != null) {
          for (VectorNode2 child : children) {
            child.draw(canvas, time);
          }
        }
        canvas.restoreToCount(countAtStart);
        return;
      }
      // Translate to origin
      canvas.translate(bounds.left, bounds.top);
      if (layerBounds == null) layerBounds = new RectF();
      // The layer covers the node's local bounds, placed by translating to the bounds' top-left
      // corner.
      layerBounds.set(0, 0, bounds.width(), bounds.height());
      final int lc = saveLayerCompat(canvas, layerBounds, null);
      clearLayerRect(canvas, layerBounds);
      canvas.translate(-bounds.left, -bounds.top);
      // Draw self
      drawSelf(canvas);
      if (singleChild != null) {
        singleChild.draw(canvas, time);
      } else if (children != null) {
        for (VectorNode2 child : children) {
          child.draw(canvas, time);
        }
      }
      if (clipPath != null) {
        // Keep only the content inside the clip path
        RectF r = layerBounds;
        float left = bounds.left;
        float top = bounds.top;
        if (clipPath != null) {
          canvas.translate(left, top);
          // Restoring this DST_IN layer keeps only those pixels of the content layer that the clip
          // path covers.
          saveLayerCompat(canvas, r, context.getPaint(PorterDuff.Mode.DST_IN));
          clearLayerRect(canvas, r);
          canvas.translate(-left, -top);
          canvas.drawPath(clipPath, context.getPaint((PorterDuff.Mode) null));
          canvas.restore();
          // restore() returns the matrix to its state after translate(left, top), so it is undone
          // here.
          canvas.translate(-left, -top);
        }
      }
      if (maskNode != null) {
        RectF r = layerBounds;
        float left = bounds.left;
        float top = bounds.top;
        if (maskNode != null) {
          // Mode 1 keeps content where the mask draws and mode 2 removes it; any other mode passes
          // a null paint, so the mask layer merges with default blending.
          Paint tp = null;
          // Mask mode 1 keeps the content inside the mask, mode 2 removes it
          if (shape.maskMode == 1) {
            tp = context.getPaint(PorterDuff.Mode.DST_IN);
          } else if (shape.maskMode == 2) {
            tp = context.getPaint(PorterDuff.Mode.DST_OUT);
          }
          canvas.translate(left, top);
          saveLayerCompat(canvas, r, tp);
          clearLayerRect(canvas, r);
          canvas.translate(-left, -top);
          // Draw the mask node in the parent's coordinate space
          transform.invert(context.tempMatrix);
          // The inverse transform moves drawing back into the parent's space where the mask's
          // transform applies; the matrix left by restore is discarded by restoreToCount(lc).
          canvas.concat(context.tempMatrix);
          maskNode.draw(canvas, time);
          canvas.restore();
        }
      }
      // Restoring the content layer composites the clipped and masked result onto the canvas.
      canvas.restoreToCount(lc);
      canvas.restoreToCount(countAtStart);
    }
  }

  private final void drawSelf(Canvas canvas) {
    // Sound nodes, and any other type, draw nothing; bitmaps draw only while their bitmap exists
    // and is not recycled.
    if (!(this instanceof PathNode)) {
      if (!(this instanceof ClipNode)) {
        if (this instanceof BitmapNode) {
          BitmapNode bn = (BitmapNode) this;
          ImageAsset image = bn.context.getImage(bn.shape.imageIndex);
          Bitmap b = image == null ? null : image.bitmap;
          if (b != null && !b.isRecycled()) canvas.drawBitmap(b, bn.drawMatrix, bn.paint);
        }
        return;
      }
      ClipNode cn = (ClipNode) this;
      if (cn.clipRect != null) {
        float s = cn.context.scale;
        // The clip stays in effect for the children drawn after drawSelf and is removed by the
        // restore at the end of draw.
        canvas.clipRect(cn.clipRect.left * s, cn.clipRect.top * s, cn.clipRect.right * s, cn.clipRect.bottom * s);
      }
      return;
    }
    PathNode pn = (PathNode) this;
    Paint fillPaint;
    // A path node with no paints or no path draws nothing.
    if ((fillPaint = pn.fillPaint) == null && pn.strokePaint == null || pn.path == null) {
      return;
    }
    // A cached path is drawn with the stroke paint only, replacing both the fill and the stroke.
    if (pn.cached && pn.cachedPath != null && pn.strokePaint != null) {
      canvas.drawPath(pn.cachedPath, pn.strokePaint);
      return;
    }
    // paintOrder 0 draws fill then stroke, so the stroke lies on top; otherwise the fill covers
    // the stroke. A dirty node skips its stroke.
    if (pn.shape.paintOrder == 0) {
      if (fillPaint != null) canvas.drawPath(pn.path, fillPaint);
      if (pn.strokePaint != null && !pn.dirty) canvas.drawPath(pn.path, pn.strokePaint);
    } else {
      if (pn.strokePaint != null && !pn.dirty) canvas.drawPath(pn.path, pn.strokePaint);
      if (pn.fillPaint != null) canvas.drawPath(pn.path, pn.fillPaint);
    }
  }

  private final void computeSelfBounds(RectF bounds) {
    if (!(this instanceof PathNode)) {
      if (this instanceof ClipNode) {
        // Clip and sound nodes add no area of their own; a missing bitmap also leaves the zeros
        // set at the start of computeBounds.
        bounds.set(0, 0, 0, 0);
      } else if (this instanceof BitmapNode) {
        BitmapNode bn = (BitmapNode) this;
        ImageAsset image = bn.context.getImage(bn.shape.imageIndex);
        Bitmap b = image == null ? null : image.bitmap;
        if (b != null && !b.isRecycled()) {
          // Example: a 100-pixel-wide bitmap with context scale 2 and scaleX 0.5 gives width 100.
          bounds.set(0, 0, b.getWidth() * bn.context.scale * bn.scaleX, b.getHeight() * bn.context.scale * bn.scaleY);
        }
      } else {
        bounds.set(0, 0, 0, 0);
      }
      return;
    }
    PathNode pn = (PathNode) this;
    if (pn.path == null) {
      return;
    }
    pn.path.computeBounds(bounds, false);
    float d = pn.alphaValue;
    // Outset is half of alphaValue plus one; with alphaValue 4, path bounds 0..10 become -3..13.
    bounds.set(bounds.left - d / 2 - 1, bounds.top - d / 2 - 1, bounds.right + d / 2 + 1, bounds.bottom + d / 2 + 1);
  }

  private final boolean isClipNode() {
    // Evaluates to true only for ClipNode instances.
    return !(this instanceof PathNode) ? this instanceof ClipNode ? true : this instanceof BitmapNode ? false : false : false;
  }

  public void applyFrame(float time) {
    if (this instanceof ClipNode) {
      return;
    } else if (this instanceof BitmapNode) {
      BitmapNode bn = (BitmapNode) this;
      // Copies the alpha just computed in computeBounds into the bitmap's paint.
      bn.paint.setAlpha(bn.alpha);
      return;
    }
    // Node types not handled above are treated as SoundNode here.
    SoundNode sn = (SoundNode) this;
    if (sn.player != null) {
      // Volumes are keyframed in decibels
      if (sn.shape.volume != null || sn.shape.volumeKeyframes != null) {
        float lDB = KeyframeEvaluator.evaluate(sn.shape.volume == null ? 0 : sn.shape.volume[0], sn.shape.volumeKeyframes == null ? null : sn.shape.volumeKeyframes[0], time, ((Timeline) sn.context.timeline).duration);
        float rDB = KeyframeEvaluator.evaluate(sn.shape.volume == null ? 0 : sn.shape.volume[1], sn.shape.volumeKeyframes == null ? null : sn.shape.volumeKeyframes[1], time, ((Timeline) sn.context.timeline).duration);

        // Decibels become linear gain by 10^(dB/20): 0 dB gives 1.0, -20 dB gives 0.1, -6 dB about
        // 0.5.
        float lLinear = (float) Math.pow(10, lDB / 20.0f);
        float rLinear = (float) Math.pow(10, rDB / 20.0f);

        sn.player.setVolume(lLinear, rLinear);

        if (!sn.player.isPlaying()) {
          // Seek to the position matching the current time
          if (sn.shape != null && sn.player != null) {
            float elapsed = time - sn.shape.startTime;
            float totalTime = sn.shape.endTime - sn.shape.startTime;
            // Example: start 0.2, end 0.6 and time 0.4 give elapsed fraction 0.5, so a 8000
            // duration seeks to 4000. Seeking and starting only happen when a volume or volume
            // keyframes exist.
            float seekPos = elapsed / totalTime * sn.player.getDuration();
            if (Math.abs(sn.player.getCurrentPosition() - seekPos) > 0.1f) {
              sn.player.seekTo((int) seekPos);
            }
          }

          // Playback starts only when the shared context's playState is 1.
          if (sn.context.playState == 1) {
            sn.player.start();
          }
        }
      }
    }
  }
}
