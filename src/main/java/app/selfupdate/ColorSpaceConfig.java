/*
 * A value object that wraps a named colour space, so that two configs compare by the space they
 * hold.
 */
package app.selfupdate;

import android.graphics.ColorSpace;

/**
 * The color space a bitmap is decoded into.
 */
public final class ColorSpaceConfig {
    public final ColorSpace.Named colorSpace;

    public ColorSpaceConfig(ColorSpace.Named colorSpace) {
        this.colorSpace = colorSpace;
    }

    @Override
    public boolean equals(Object other) {
        // Named is an enum, so comparing by identity is comparing by value; two configs with null
        // spaces are equal.
        return other instanceof ColorSpaceConfig && ((ColorSpaceConfig) other).colorSpace == colorSpace;
    }

    @Override
    public int hashCode() {
        // A null space hashes to 0, which stays consistent with equals treating two null spaces as
        // equal.
        return colorSpace == null ? 0 : colorSpace.hashCode();
    }
}
