/*
 * A mutable width and height pair, both zero until written.
 */
package common;

/** The size a bottom sheet has last been given, in pixels. */
public final class DimensionsState {
    public int width;
    public int height;
}
