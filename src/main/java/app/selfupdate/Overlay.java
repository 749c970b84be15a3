/*
 * Serves two unrelated uses through two constructors. The map constructor copies the map's
 * context, density and projection and leaves the GL context null. The GL constructor leaves every
 * map field null and density at 1. The map-side methods (visibility, change and bounds notices,
 * the screen test) call into the map, and the gradient methods build and use a GL program, so each
 * group needs the matching constructor. On the gradient side, setGradient only stores the colours
 * and orientation; render, on the GL thread, builds the program and mesh on first use and reads
 * those stored values.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Something drawn over a surface. On a map (a marker, the location button) it sits at a world
 * position with a priority (higher draws later, on top) and a state, and draws itself onto the
 * map's canvas. Over video it is a two-colour linear gradient drawn by a GL program, under the
 * frame of the input that owns it.
 */
public class Overlay {
    /** The gradient program's vertex and fragment shaders (raw resources). */
    private static final int GRADIENT_VERTEX_SHADER = 2132475970;
    private static final int GRADIENT_FRAGMENT_SHADER = 2132475969;

    public final MapEventSource map;
    public final Context context;
    public final float density;
    public final Projection projection;
    /** Scratch point for projections. */
    public final float[] point = new float[2];
    public double worldX;
    public double worldY;
    public boolean visible;
    public float priority;
    /** What the overlay shows now (a marker with its info window is 4, without it 1). */
    public int state;

    public final GlContext glContext;
    /**
     * Null until activate runs; render calls activate itself while it is still null.
     */
    private OverlayTexture program;
    private QuadMesh mesh;
    private int startColor;
    private int endColor;
    /**
     * This is the direction used when setGradient is never called. Both colours then start at 0,
     * and because render forces alpha to 1, that draws as opaque black.
     */
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    /** The video input this gradient is drawn under; told when the gradient changes. */
    public WrappingVideoInput owner;

    public Overlay(MapEventSource map) {
        this.map = map;
        this.context = map.context;
        this.density = map.density;
        this.projection = map.projection;
        this.glContext = null;
    }

    public Overlay(GlContext glContext) {
        this.map = null;
        this.context = null;
        this.density = 1f;
        this.projection = null;
        this.glContext = glContext;
    }

    /** Draws the overlay onto the map's canvas; the base draws nothing. */
    public void draw(Canvas canvas) {
    }

    public void setVisible(boolean visible) {
        // Invalidates only on a real change, so setting the same value twice redraws nothing. It
        // needs a map-built overlay, because map is null otherwise.
        if (this.visible != visible) {
            this.visible = visible;
            map.invalidate();
        }
    }

    /** Tells the map that the overlay's state changed. */
    public void notifyChanged() {
        map.onOverlayChanged(this);
    }

    /** Tells the map that the overlay moved or changed size, so it is drawn again. */
    public void refreshBounds() {
        map.invalidate();
    }

    /**
     * Whether the world box is on screen, trying the world's copies either side of the
     * antimeridian; point[0] gets the world offset (-1, 0 or 1) of the copy that is.
     */
    public boolean computeScreen(Bounds bounds, float[] point) {
        Bounds visibleBounds = new Bounds();
        projection.setBounds(visibleBounds);
        // The visible box is refilled from the projection on every call. The loop tries offsets 0,
        // 1 and then -1, so the unshifted box wins when several copies are on screen. For example,
        // a box at -0.9..-0.8 misses a view spanning 0.1..0.3 at offset 0; at offset 1 it spans
        // 0.1..0.2, so if intersects reports that overlap, point[0] becomes 1. Only the point
        // argument is written, not the field, and only on success. Y is never shifted.
        for (int offset = 0; offset <= 2; offset++) {
            int shift = offset == 2 ? -1 : offset;
            Bounds shifted = new Bounds();
            shifted.minX = bounds.minX + shift;
            shifted.maxX = bounds.maxX + shift;
            shifted.minY = bounds.minY;
            shifted.maxY = bounds.maxY;
            if (shifted.intersects(visibleBounds)) {
                point[0] = shift;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the gradient's colours and direction; they are drawn from the next frame on. The owning
     * input is told, so it hands on a new frame.
     */
    public void setGradient(int startColor, int endColor, GradientDrawable.Orientation orientation) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.orientation = orientation;
        // Nothing is drawn here. Without an owner the change still shows at the next render, but
        // no new frame is asked for.
        if (owner != null) {
            owner.notifyListener();
        }
    }

    /** Builds the gradient's GL program and mesh; must run on the GL thread. */
    public void activate() {
        // Releasing any earlier program first means a second activate replaces that program
        // instead of leaving it allocated in GL.
        if (program != null) {
            program.release();
        }
        program = glContext.createTexture(GRADIENT_VERTEX_SHADER, GRADIENT_FRAGMENT_SHADER, false);
        MeshBuilder builder = new MeshBuilder(4);
        builder.drawMode = 5; // GL_TRIANGLE_STRIP
        // Four clip-space corners in strip order (bottom-left, bottom-right, top-left, top-right),
        // two components each, so the strip's two triangles cover the whole target.
        builder.addAttribute("aPosition", new FloatAttribute(new float[] {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f}, 2));
        mesh = new QuadMesh(builder);
    }

    /**
     * Draws the gradient over the whole target. The start point lies on the side the orientation
     * starts from and the end point opposite it, through the centre.
     */
    public void render() {
        // Lazy build: the first render on the GL thread makes the program and the mesh.
        if (program == null) {
            activate();
        }
        float[] start = startPoint(orientation);
        program.use();
        program.setVec2("uGradientStartPoint", start[0], start[1]);
        // The end point is the start point mirrored through the centre. For TR_BL the start is (1,
        // 1) and the end is (-1, -1).
        program.setVec2("uGradientEndPoint", -start[0], -start[1]);
        // Each channel is scaled from 0..255 to 0..1, and alpha is always 1, so a colour's own
        // alpha is dropped. For example, 0x80FF0000 draws as opaque (1, 0, 0).
        program.setVec4("uStartColor", Color.red(startColor) / 255f, Color.green(startColor) / 255f, Color.blue(startColor) / 255f, 1f);
        program.setVec4("uEndColor", Color.red(endColor) / 255f, Color.green(endColor) / 255f, Color.blue(endColor) / 255f, 1f);
        program.draw(mesh);
    }

    /** Where a gradient of this orientation starts, in clip space (y up). */
    static float[] startPoint(GradientDrawable.Orientation orientation) {
        // Y grows upward in clip space, so TOP_BOTTOM starts at y = 1. TL_BR has no case of its
        // own and falls to the default top-left corner (-1, 1). The orientation must not be null,
        // because a switch on a null enum throws NullPointerException.
        switch (orientation) {
            case TOP_BOTTOM:
                return new float[] {0f, 1f};
            case TR_BL:
                return new float[] {1f, 1f};
            case RIGHT_LEFT:
                return new float[] {1f, 0f};
            case BR_TL:
                return new float[] {1f, -1f};
            case BOTTOM_TOP:
                return new float[] {0f, -1f};
            case BL_TR:
                return new float[] {-1f, -1f};
            case LEFT_RIGHT:
                return new float[] {-1f, 0f};
            default:
                return new float[] {-1f, 1f};
        }
    }
}
