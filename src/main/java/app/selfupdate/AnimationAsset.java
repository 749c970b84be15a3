package app.selfupdate;

import java.util.List;

/**
 * A parsed vector animation: its format version, the capabilities it needs, size, timing,
 * layers and nested child animations. It is prepared once before rendering and told when playback
 * starts and pauses; child animations follow.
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
        if (children != null) {
            for (AnimationAsset child : children) {
                child.onPlay();
            }
        }
    }

    public void onPause() {
        if (children != null) {
            for (AnimationAsset child : children) {
                child.onPause();
            }
        }
    }
}
