/*
 * Builds a fresh root on each call by filtering the asset's nodes, keeping only the VectorNodeData
 * items and keeping them in their original order.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * The root layer of an animation: a group of the asset's vector layers (the VectorNodeData items
 * of its node list).
 */
public final class Layer extends VectorNodeData {

    public static Layer of(AnimationAsset asset) {
        List<VectorNodeData> children = new ArrayList<>();
        // A null node list yields a root with an empty children array rather than a null one.
        if (asset.nodes != null) {
            for (Object item : asset.nodes) {
                if (item instanceof VectorNodeData) {
                    children.add((VectorNodeData) item);
                }
            }
        }
        Layer root = new Layer();
        root.children = children.toArray(new VectorNodeData[0]);
        return root;
    }
}
