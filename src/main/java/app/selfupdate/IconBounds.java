/*
 * Mutable holder for an icon's width and height as ints and its x and y offsets as floats.
 */
package app.selfupdate;

public final class IconBounds {
    public int iconWidth;
    public int iconHeight;
    public float offsetX;
    public float offsetY;

    public IconBounds(int width, int height, float offsetX, float offsetY) {
        iconWidth = width;
        iconHeight = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
