/*
 * A lookup table from gradient orientation to switch case number, read by indexing it with an
 * orientation's ordinal. The array is sized to the enum, and the static block fills it once when
 * the class loads, giving every ordinal a value from 1 to 8. The private constructor keeps the
 * class from being instantiated.
 */
package app.selfupdate;

import android.graphics.drawable.GradientDrawable;

/**
 * The case number of each gradient orientation, by ordinal, in GradientRenderer's switches: 1 to
 * 8 for BOTTOM_TOP, TOP_BOTTOM, LEFT_RIGHT, RIGHT_LEFT, BL_TR, TR_BL, BR_TL and TL_BR.
 */
public final class OrientationMap {
    public static final int[] indices = new int[GradientDrawable.Orientation.values().length];

    static {
        indices[GradientDrawable.Orientation.BOTTOM_TOP.ordinal()] = 1;
        indices[GradientDrawable.Orientation.TOP_BOTTOM.ordinal()] = 2;
        indices[GradientDrawable.Orientation.LEFT_RIGHT.ordinal()] = 3;
        indices[GradientDrawable.Orientation.RIGHT_LEFT.ordinal()] = 4;
        indices[GradientDrawable.Orientation.BL_TR.ordinal()] = 5;
        indices[GradientDrawable.Orientation.TR_BL.ordinal()] = 6;
        indices[GradientDrawable.Orientation.BR_TL.ordinal()] = 7;
        indices[GradientDrawable.Orientation.TL_BR.ordinal()] = 8;
    }

    private OrientationMap() {
    }
}
