/*
 * Map overlay that puts an icon bitmap at a projected world position and can show an info-window
 * bubble above it. The constructor projects the LatLng to world coordinates, resolves the icon and
 * copies the anchors, and then updateLayout turns them into pixel offsets. createInfoView builds
 * and measures a view from the title and snippet, reruns updateLayout so the extents include its
 * size, and marks the window pending; updateState hides it again. On every draw, clipToBounds
 * computes the world bounds and screen position before the icon and bubble are painted. The static
 * scratch objects are shared by all markers, so their contents only hold within a single call.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.maps.model.LatLng;

public final class Marker extends Overlay {
    public static boolean  vibrating;

    public static Vibrator vibrator;

    /** Reusable temporary scratch matrix for drawing */
    public static final Matrix matrix = new Matrix();

    /** Reusable temporary scratch paint for drawing */
    private static final Paint  paint  = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Reusable temporary scratch path for drawing */
    private static final Path   path   = new Path();

    /** Reusable temporary scratch bounds for calculation */
    private static final Bounds bounds = new Bounds();

    // Internal state

    /** Info window anchor, relative to the icon size */
    private final float[]      anchor         = new float[2];

    /** Icon anchor, relative to the icon size */
    public final float[]       normalizedAnchor = new float[2];

    /** Screen position of the info window anchor */
    public final float[]       screenPoint    = new float[2];

    /** The Icon */
    private IconDescriptor     icon;

    /** Flag if info window is shown */
    public boolean             infoShown;

    /** Whether the info window is drawn */
    public boolean             infoPending;

    /**
     * gap is the space between the info anchor and the bubble's bottom edge, and also the
     * half-width of the bubble's pointer. minSize is the smallest box the icon is padded out to.
     */
    public final float         gap, minSize;

    /**
     * worldX and worldY are kept in step with this: the constructor and setPosition project it
     * forward, and updatePosition rebuilds it from the screen position.
     */
    public LatLng              position;

    /** Label to draw on Info window */
    public String              title;

    /** Snippet to draw on Info window */
    public String              snippet;

    public MarkerListener      listener;

    /**
     * Fills the bubble light gray instead of white.
     */
    public boolean             highlighted;

    /**
     * Screen pixel position of the world point. clipToBounds writes it unless positionLocked is
     * set, and updatePosition reads it back into world coordinates.
     */
    public float               screenX, screenY;

    /**
     * Pixel offset of the icon anchor inside the bitmap. draw places the bitmap at screenX -
     * anchorX and screenY - anchorY, so this pixel lands on the marker's position.
     */
    public float               anchorX, anchorY;

    /**
     * Info-window anchor in bitmap pixels. Mapped through the icon matrix, it becomes the tip of
     * the bubble's pointer.
     */
    public float               anchorPixelX, anchorPixelY;

    /**
     * updateLayout sets rightSpan and bottomSpan to the bitmap's extent right of and below the
     * anchor. Together with anchorX and anchorY they give the icon's box.
     */
    public float               topSpan, leftSpan, rightSpan, bottomSpan;

    public float               alpha, rotation;

    /**
     * Half of the shortfall below minSize. A 32-pixel-wide icon at density 1 gets (48 - 32) / 2 =
     * 8.
     */
    public float               padX, padY;

    public View                infoView;

    /**
     * Truncated to whole pixels because TextView padding takes ints.
     */
    public final int           padding;

    /** Extents of the info window around the marker position, in pixels */
    private float              topExtent, leftExtent, rightExtent;

    public boolean             hasShadow;

    public boolean             unused;

    /** Keeps screenX and screenY from being recomputed from the world position */
    public boolean             positionLocked;

    /** Actual width of info window */
    public int                 infoWidth;

    /** Actual height of info window */
    public int                 infoHeight;

    /**
     * Fields are filled first because updateLayout reads the icon, both anchors and minSize. At
     * that point infoWidth and infoHeight are still 0, so the info extents cover only the anchor
     * offset.
     */
    public Marker(final MapEventSource map, final PinMarkerOptions options) {
        super(map);

        position = options.position;
        worldX = Projection.toWorldX(position.A01);
        worldY = Projection.toWorldY(position.A00);

        icon = options.icon;
        // A null icon falls back to the default, so updateLayout can always read a bitmap.
        if (icon == null) {
            icon = IconFactory.defaultIcon();
        }

        infoShown = false;
        title = options.title;
        snippet = options.snippet;
        alpha = 1.0f;
        visible = true;
        priority = 0.0f;

        normalizedAnchor[0] = options.normalizedAnchor[0];
        normalizedAnchor[1] = options.normalizedAnchor[1];
        anchor[0] = options.anchor[0];
        anchor[1] = options.anchor[1];

        this.minSize = 48 * density;

        padding = (int)(8 * density);

        gap = 5 * density;

        updateLayout(this);
    }

    /**
     * Builds the info window view from title and snippet, measures it and shows it.
     */
    public final void createInfoView() {
        infoView = null;

        if (infoView != null) {
            if (infoView.getLayoutParams() == null) {
                infoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // Only the generated layout gets the drawn bubble outline in draw.
            hasShadow = true;

            final ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final LinearLayout layout = new LinearLayout(context);

            layout.setLayoutParams(params);
            layout.setOrientation(LinearLayout.VERTICAL);

            // When both texts are shown, the padding between them drops to a third; at density 2,
            // padding is 16 and this is 16 / 3 = 5.
            final int padBottom = (title != null) && (snippet != null) ? padding / 3 : padding;

            if (title != null) {
                final TextView view = new TextView(context);

                view.setPadding(padding, padding, padding, padBottom);

                view.setText(title);
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setMaxLines(1);
                view.setTypeface(Typeface.DEFAULT_BOLD);
                view.setGravity(Gravity.CENTER);

                view.setTextColor(Color.BLACK);

                ((LinearLayout.LayoutParams)params).width = LinearLayout.LayoutParams.MATCH_PARENT;

                layout.addView(view, params);
            }

            if (snippet != null) {
                final TextView view = new TextView(context);

                view.setPadding(padding, padBottom, padding, padding);

                view.setText(snippet);

                // The snippet may wrap to up to 5 lines before it is ellipsized, while the title
                // stays on one line.
                view.setMaxLines(5);
                view.setEllipsize(TextUtils.TruncateAt.END);

                view.setTextColor(Color.DKGRAY);

                ((LinearLayout.LayoutParams)params).gravity = Gravity.LEFT;

                layout.addView(view, params);
            }

            infoView = layout;
        }

        // AT_MOST with the map view's size lets the window wrap its content but never grow larger
        // than the map.
        infoView.measure(MeasureSpec.makeMeasureSpec(map.view.getWidth(), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(map.view.getHeight(), MeasureSpec.AT_MOST));

        infoWidth = infoView.getMeasuredWidth();
        infoHeight = infoView.getMeasuredHeight();

        // Laying the view out at its measured size is required before its drawing cache can be
        // rendered in draw.
        infoView.layout(0, 0, infoWidth, infoHeight);

        // updateLayout must rerun now that infoWidth and infoHeight are known, so topExtent,
        // leftExtent and rightExtent include the window. The bounds are then refreshed.
        updateLayout(this);
        refreshBounds();

        // Listeners are only notified when the state actually changes.
        if (state != 4) {
            state = 4;
            notifyChanged();
        }

        // This flag is what makes clipToBounds widen the bounds and draw paint the bubble.
        infoPending = true;
    }

    /**
     * Sets the icon, falling back to the default icon for null.
     * 
     * @param icon the new icon
     */
    public final void setIcon(IconDescriptor icon) {
        if (icon == null) {
            icon = IconFactory.defaultIcon();
        }
        this.icon = icon;

        updateLayout(this);
        refreshBounds();
    }

    /**
     * Moves the marker to a new position.
     * 
     * @param position the new position
     */
    public final void setPosition(final LatLng position) {
        this.position = position;

        worldX = Projection.toWorldX(position.A01);
        worldY = Projection.toWorldY(position.A00);

        refreshBounds();
    }

    /**
     * Updates the icon and info window offsets
     * 
     * @param self the marker to update
     */
    public static void updateLayout(final Marker self) {
        // Example: a 40x60 bitmap, normalizedAnchor (0.5, 1), anchor (0.5, 0) and a 100x30 window
        // give anchorX 20, anchorY 60, rightSpan 20, bottomSpan 0, anchorPixel (20, 0), point (0,
        // 60), topExtent 60 + 30 + gap, and leftExtent = rightExtent = 50.
        final Bitmap bitmap = self.icon.bitmap;
        final float width = bitmap.getWidth();
        final float height = bitmap.getHeight();

        self.anchorX = width * self.normalizedAnchor[0];
        self.anchorY = height * self.normalizedAnchor[1];
        self.rightSpan = width - self.anchorX;
        self.bottomSpan = height - self.anchorY;

        final float[] anchor = self.anchor;

        self.anchorPixelX = anchor[0] * width;
        self.anchorPixelY = anchor[1] * height;

        if (width < self.minSize) {
            self.padX = (self.minSize - width) / 2;
        } else {
            self.padX = 0;
        }

        if (height < self.minSize) {
            self.padY = (self.minSize - height) / 2;
        } else {
            self.padY = 0;
        }

        // With a rotation of 0 the shared matrix is the identity, so mapPoints leaves point
        // unchanged.
        matrix.setRotate(0);

        final float[] point = self.point;

        point[0] = self.anchorX - self.anchorPixelX;
        point[1] = self.anchorY - self.anchorPixelY;
        matrix.mapPoints(point);

        self.topExtent = point[1] + (self.infoHeight + self.gap);

        // An integer shift, so an odd width rounds down: 101 becomes 50.
        final float halfWidth = self.infoWidth >> 1;

        self.leftExtent = halfWidth + point[0];
        self.rightExtent = halfWidth - point[0];
    }

    /**
     * Update position according to map projection and screen coordinates
     * 
     * @param self the marker to update
     */
    public static void updatePosition(final Marker self) {
        // The reverse of clipToBounds: the current screenX and screenY are turned back into world
        // coordinates and a new LatLng. The shared point array is overwritten.
        final Projection projection = self.projection;

        projection.screenToWorld(self.screenX, self.screenY, self.point);

        final float[] point = self.point;
        final double x = self.worldX = point[0];
        final double y = self.worldY = point[1];

        self.position = new LatLng(Projection.toLatitude(y), Projection.toLongitude(x));
    }

    /**
     * Hides a pending info window.
     * 
     * @param self the marker to update
     */
    public static final void updateState(final Marker self) {
        // Listeners are notified only if a window was pending and the state was not already 1. The
        // flag is cleared in every case.
        if (self.infoPending) {
            if (self.state != 1) {
                self.state = 1;
                self.notifyChanged();
            }
        }
        self.infoPending = false;
    }

    /**
     * Computes the marker's world bounds, including the info window when shown, and its screen position
     * 
     * @param self the marker to update
     * 
     * @return whether the bounds were mapped to the screen
     */
    public static boolean clipToBounds(final Marker self) {
        // A marker with neither a title nor a snippet never widens its bounds, even while a window
        // is pending.
        final boolean showPopup = self.infoPending && ((self.title != null) || (self.snippet != null));

        self.rotation = 0;

        final Bounds bounds = Marker.bounds;
        final double x = self.worldX;
        final double y = self.worldY;
        final Projection projection = self.projection;

        // pixelsToWorld converts pixel offsets at the current zoom, so the icon box has the same
        // size on screen at every zoom level.
        bounds.minX = x - projection.pixelsToWorld(self.anchorX);
        bounds.maxX = x + projection.pixelsToWorld(self.rightSpan);
        bounds.minY = y - projection.pixelsToWorld(self.anchorY);
        bounds.maxY = y + projection.pixelsToWorld(self.bottomSpan);

        // The window can only enlarge the box, upward and to either side. Each edge takes the
        // smaller min or the larger max.
        if (showPopup) {
            double extent = y - projection.pixelsToWorld(self.topExtent);

            if (extent < bounds.minY) {
                bounds.minY = extent;
            }

            extent = x - projection.pixelsToWorld(self.leftExtent);
            if (extent < bounds.minX) {
                bounds.minX = extent;
            }

            extent = x + projection.pixelsToWorld(self.rightExtent);
            if (bounds.maxX < extent) {
                bounds.maxX = extent;
            }
        }

        final float[] point = self.point;
        // When computeScreen returns false, the screen position is left untouched and draw paints
        // nothing.
        if (!self.computeScreen(bounds, point)) {
            return false;
        }

        final float sx = point[0];

        if (!self.positionLocked) {
            projection.worldToScreen(x + sx, y, point);
            self.screenX = point[0];
            self.screenY = point[1];
        }

        return true;
    }

    @Override
    public final void draw(final Canvas canvas) {
        // The try/finally records drawTotal even when drawing throws or nothing is painted.
        final long t1 = System.nanoTime();
        try {
            final Bitmap bitmap = icon.bitmap;
            final boolean showPopup = infoPending && ((title != null) || (snippet != null));

            if (clipToBounds(this)) {
                // Alpha goes from 0..1 to 0..255, so 0.5 becomes 127.
                paint.setAlpha((int)(alpha * 255));

                final Matrix matrix = Marker.matrix;

                matrix.setTranslate(screenX - anchorX, screenY - anchorY);
                matrix.postRotate(rotation, screenX, screenY);

                canvas.drawBitmap(bitmap, matrix, paint);

                // Reset so the bubble and window are drawn opaque whatever the icon's alpha.
                paint.setAlpha(255);

                if (showPopup) {
                    // anchorPixel is mapped through the icon's matrix, which gives the pointer tip
                    // in screen pixels.
                    final float[] screenPoint = this.screenPoint;
                    screenPoint[0] = anchorPixelX;
                    screenPoint[1] = anchorPixelY;
                    matrix.mapPoints(screenPoint);

                    final long t2 = System.nanoTime();
                    final int width = infoWidth / 2;

                    if (this.hasShadow) {
                        // Bubble outline with a pointer towards the anchor
                        path.reset();
                        // Example: tip (200, 300), infoWidth 100, infoHeight 40 and gap 5 give a
                        // box spanning x 150..250 and y 255..295. Its bottom edge narrows to the
                        // pointer from 195 to 205, which meets at (200, 300).
                        path.moveTo(screenPoint[0] - width, screenPoint[1] - infoHeight * 1 - gap * 1);
                        path.lineTo(screenPoint[0] + width, screenPoint[1] - infoHeight * 1 - gap * 1);
                        path.lineTo(screenPoint[0] + width, screenPoint[1] - gap * 1);
                        path.lineTo(screenPoint[0] + gap, screenPoint[1] - gap * 1);

                        path.lineTo(screenPoint[0], screenPoint[1]);

                        path.lineTo(screenPoint[0] - gap, screenPoint[1] - gap * 1);
                        path.lineTo(screenPoint[0] - width, screenPoint[1] - gap * 1);
                        path.close();

                        paint.setColor(Color.BLACK);
                        // The black pass with a blur of 12 casts the shadow, and the second fill
                        // then covers the black shape itself.
                        paint.setShadowLayer(12, 0, 0, Color.BLACK);
                        canvas.drawPath(path, paint);

                        paint.setColor(highlighted ? 0xFFDDDDDD : Color.WHITE);
                        canvas.drawPath(path, paint);
                    }

                    // The window bitmap's top-left corner sits at the box's top-left, matching the
                    // path above.
                    matrix.setTranslate(screenPoint[0] - width, screenPoint[1] - infoHeight - gap);
                    infoView.setDrawingCacheEnabled(true);
                    canvas.drawBitmap(infoView.getDrawingCache(), matrix, paint);

                    PerfStats.infoDraw.record(System.nanoTime() - t2);
                }
            }
        } finally {
            PerfStats.drawTotal.record(System.nanoTime() - t1);
        }
    }
}
