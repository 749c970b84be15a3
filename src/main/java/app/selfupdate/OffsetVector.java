/*
 * Mutable pair of offsets that projection helpers fill in place.
 */
package app.selfupdate;

public final class OffsetVector {
    public float offsetX;
    public float offsetY;
}
