/*
 * Built once per animation: the constructor derives the config from the asset and the system
 * display, fills in a default render state and builds the root node from the asset's vector
 * layers. The tag map, stats, matrix and rects start empty and are exposed for the code that draws
 * with this tree.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the nodes of one animation's tree share: its root layer, the drawing config (display
 * density, frame count of the timeline, the images that bitmap layers show, by layer tag), the
 * nodes by layer tag, frame statistics, the render state and scratch matrix and rects. The flags
 * array holds one switch: when set, layers are drawn even where they lie outside the bounds.
 */
public final class LayerTree {
    public final RootNode rootNode;
    public final Config config;
    public final Map<String, List<VectorNode>> layerTags = new HashMap<>();
    public final FrameStats frameStats = new FrameStats();
    public final RenderState renderState;
    public final boolean[] enabledFlags;
    public final boolean[] dirtyFlags;
    public final Matrix inverse = new Matrix();
    public final RectF[] tempRects = {new RectF(), new RectF()};

    public LayerTree(AnimationAsset asset, Map images, RenderState renderState, boolean[] flags) {
        // An asset without timing gives a frame count of 0; otherwise the timing is cast to
        // Timeline and its duration is used.
        float frames = asset.timing != null ? ((Timeline) asset.timing).duration : 0.0f;
        // Density comes from Resources.getSystem, the system's display metrics, not from an app or
        // activity context.
        this.config = new Config(Resources.getSystem().getDisplayMetrics().density, frames, images);
        // A null render state is replaced by one that tracks no ids.
        this.renderState = renderState != null ? renderState : new RenderState(false);
        this.enabledFlags = flags;
        // Both fields take the same array, so a write through one shows through the other.
        this.dirtyFlags = flags;
        this.rootNode = new RootNode(Layer.of(asset));
    }

    /** The document's root node: the layer the renderer starts from. */
    public static final class RootNode {
        public final Layer rootLayer;

        RootNode(Layer rootLayer) {
            this.rootLayer = rootLayer;
        }
    }

    /**
     * Drawing config: density (shader slots per frame), scale (frames in the timeline, used to
     * sample keyframes by frame) and the images by layer tag (null: bitmap layers are not drawn).
     */
    public static final class Config {
        public final float density;
        public final float scale;
        public final Map imageCache;

        Config(float density, float scale, Map imageCache) {
            this.density = density;
            this.scale = scale;
            this.imageCache = imageCache;
        }
    }

    /** Whether and which layer ids were computed for the frames rendered. */
    public static final class RenderState {
        public final boolean trackIds;
        /**
         * Starts empty and is filled from outside; the field is final, but the set itself can
         * change.
         */
        public final Set<Integer> usedIds = new HashSet<>();

        public RenderState(boolean trackIds) {
            this.trackIds = trackIds;
        }
    }
}
