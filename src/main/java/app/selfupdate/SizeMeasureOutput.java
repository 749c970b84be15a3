/*
 * A mutable pair that the measure step fills in and its caller reads afterwards.
 */
package app.selfupdate;

/**
 * Where a component's measure step writes the width and height it wants, in pixels.
 */
public class SizeMeasureOutput {
    public int width;
    public int height;
}
