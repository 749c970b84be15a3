/*
 * Width and height in pixels that a bottom sheet may fill.
 */
package common;

/** The space a bottom sheet may take, in pixels. */
public interface BottomSheetDimensions {
    int getWidth();

    int getHeight();
}
