/*
 * Indexes an asset's bitmap layers by each of their tags once, at construction; later changes to
 * the asset's layer list are not seen.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The tagged bitmap layers of an animation, by tag. */
public final class LayerIndex {

    /** The layers that carry each tag. */
    public static final class TagIndex {
        private final Map<String, List<LayerInfo>> layers = new HashMap<>();

        /** The layers carrying the tag, or null when none does. */
        public List<LayerInfo> findLayers(String tag) {
            return layers.get(tag);
        }
    }

    public final TagIndex tagIndex = new TagIndex();

    public LayerIndex(AnimationAsset asset) {
        add(asset);
    }

    private void add(AnimationAsset asset) {
        if (asset.bitmapLayers != null) {
            for (LayerInfo info : asset.bitmapLayers) {
                for (String tag : info.tags) {
                    // A layer with several tags goes into each tag's list, and a tag repeated on
                    // one layer adds that layer twice; each list keeps the asset's layer order.
                    tagIndex.layers.computeIfAbsent(tag, key -> new ArrayList<>()).add(info);
                }
            }
        }
    }
}
