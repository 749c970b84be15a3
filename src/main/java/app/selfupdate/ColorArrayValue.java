/*
 * Holds a colour array, with count fixed when it is built to the array's full length.
 */
package app.selfupdate;

/**
 * The colours of a gradient; the first count of them are used.
 */
public final class ColorArrayValue {
    public final ColorValue[] colors;
    public final int count;

    public ColorArrayValue(ColorValue[] colors) {
        this.colors = colors;
        // A null array throws a NullPointerException here.
        this.count = colors.length;
    }
}
