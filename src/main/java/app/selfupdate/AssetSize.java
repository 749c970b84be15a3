/*
 * An immutable width and height as floats, with no checks on sign or zero.
 */
package app.selfupdate;

/**
 * The size an animation was drawn at, in its own units.
 */
public class AssetSize {
    public final float width;
    public final float height;

    public AssetSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
