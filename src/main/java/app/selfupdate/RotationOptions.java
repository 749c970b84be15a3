/*
 * Built only through its two factories: autoRotate sets the EXIF flag with zero degrees, and
 * forceRotation clears it and keeps the given degrees.
 */
package app.selfupdate;

/**
 * How a decoded image is turned: by the rotation its EXIF data records, or by a fixed number of
 * degrees.
 */
public final class RotationOptions {
    public final boolean useExifOrientation;
    public final int degrees;

    private RotationOptions(boolean useExifOrientation, int degrees) {
        this.useExifOrientation = useExifOrientation;
        this.degrees = degrees;
    }

    public static RotationOptions autoRotate() {
        return new RotationOptions(true, 0);
    }

    public static RotationOptions forceRotation(int degrees) {
        return new RotationOptions(false, degrees);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RotationOptions && ((RotationOptions) other).useExifOrientation == useExifOrientation
                && ((RotationOptions) other).degrees == degrees;
    }

    @Override
    public int hashCode() {
        // The hash combines both fields, in line with equals. For example, autoRotate() hashes to
        // 1*31+0 = 31, and forceRotation(90) hashes to 90.
        return (useExifOrientation ? 1 : 0) * 31 + degrees;
    }
}
