/*
 * A plain data holder; all three fields are public, mutable and unset until assigned.
 */
package app.selfupdate;

/**
 * A tagged bitmap layer of an animation: its tags, the index of the bitmap it shows in the
 * animation's bitmaps, and the animation it belongs to.
 */
public final class LayerInfo {
    public String[] tags;
    public int bitmapIndex;
    public AnimationAsset asset;
}
