/*
 * Texture coordinates of one atlas cell, normalized from its pixel position and size; e.g. atlas
 * 256, x 20 and w 19 give u0 0.078125 and u1 0.15234375.
 */
package app.selfupdate;

public final class Glyph {
    public float u0;
    public float v0;
    public float u1;
    public float v1;

    public Glyph(float atlasWidth, float atlasHeight, float x, float y, float w, float h) {
        u0 = x / atlasWidth;
        v0 = y / atlasHeight;
        u1 = u0 + (w / atlasWidth);
        v1 = v0 + (h / atlasHeight);
    }
}
