/*
 * A plain mutable holder of a gradient fill's properties, all public and null or zero until a
 * reader fills them; nothing here checks that type agrees with the fields that are set.
 */
package app.selfupdate;

/**
 * A path's gradient fill: type 0 linear, 1 radial, from startPoint to endPoint, either two
 * colours (startColor to endColor, linear) or a colour list with its stops.
 */
public final class GradientData {
    public byte type;
    public ColorProperty startColor;
    public ColorProperty endColor;
    public PointProperty startPoint;
    public PointProperty endPoint;
    public ColorArrayProperty colors;
    public FloatArrayProperty colorStops;
}
