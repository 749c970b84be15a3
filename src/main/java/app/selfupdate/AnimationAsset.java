/*
 * A plain holder filled in by a decoder such as AnimationDecoder. Its playback methods walk only
 * nodes, so the entries of layers and bitmapLayers are never started or stopped.
 */
package app.selfupdate;

import android.graphics.drawable.Animatable;

import java.util.List;

/**
 * A parsed vector animation: its format version, the capabilities it needs, size, timing, vector
 * layers ({@link #nodes}), the bitmaps its bitmap layers show ({@link #layers}, each a
 * {@link LayerBitmap}, pointed at by index from the tagged layers in {@link #bitmapLayers}). Its
 * capability table and nested child animations, which the drawable checks, are read from no
 * document, so they stay unset. It is prepared once before rendering and told when playback
 * starts and pauses: layers that animate by themselves (an {@link Animatable}, such as an animated
 * image) start and stop with it.
 */
public class AnimationAsset {
    public int version;
    public byte[] capabilities;
    public AssetSize size;
    public Object timing;
    /**
     * A raw list. From AnimationDecoder it holds VectorNodeData, and onPlay and onPause act only
     * on entries that are Animatable.
     */
    public List nodes;
    public List layers;
    /**
     * Each entry's bitmapIndex is a position in layers.
     */
    public List<LayerInfo> bitmapLayers;
    public AnimationAsset[] children;
    public boolean prepared;

    /** Readies this animation for rendering; repeated calls do nothing. */
    public void prepare() {
        // Setting the flag is the only work prepare does.
        if (prepared) {
            return;
        }
        prepared = true;
    }

    public void onPlay() {
        // With no nodes nothing happens, and entries that are not Animatable are skipped.
        if (nodes != null) {
            for (Object layer : nodes) {
                if (layer instanceof Animatable) {
                    ((Animatable) layer).start();
                }
            }
        }
    }

    public void onPause() {
        if (nodes != null) {
            for (Object layer : nodes) {
                if (layer instanceof Animatable) {
                    ((Animatable) layer).stop();
                }
            }
        }
    }
}
