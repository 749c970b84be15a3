package app.selfupdate;

import android.graphics.drawable.Animatable;

import java.util.List;

/**
 * A parsed vector animation: its format version, the capabilities it needs, size, timing,
 * layers and nested child animations. It is prepared once before rendering and told when playback
 * starts and pauses: layers that animate by themselves (an {@link Animatable}, such as an animated
 * image) start and stop with it, and child animations follow.
 */
public class AnimationAsset {
    public int version;
    public byte[] capabilities;
    public AssetSize size;
    public Object timing;
    public List layers;
    public AnimationAsset[] children;
    public boolean prepared;

    /** Readies this animation and its children for rendering; repeated calls do nothing. */
    public void prepare() {
        if (prepared) {
            return;
        }
        prepared = true;
        if (children != null) {
            for (AnimationAsset child : children) {
                child.prepare();
            }
        }
    }

    public void onPlay() {
        if (layers != null) {
            for (Object layer : layers) {
                if (layer instanceof Animatable) {
                    ((Animatable) layer).start();
                }
            }
        }
        if (children != null) {
            for (AnimationAsset child : children) {
                child.onPlay();
            }
        }
    }

    public void onPause() {
        if (layers != null) {
            for (Object layer : layers) {
                if (layer instanceof Animatable) {
                    ((Animatable) layer).stop();
                }
            }
        }
        if (children != null) {
            for (AnimationAsset child : children) {
                child.onPause();
            }
        }
    }
}
