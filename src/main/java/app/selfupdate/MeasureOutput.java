/*
 * Packs a width and a height into one long and reads them back bit for bit.
 */
package app.selfupdate;

/** A measured size packed into one long: the width's float bits high, the height's low. */
public final class MeasureOutput {
    private MeasureOutput() {
    }

    public static long make(float width, float height) {
        // The mask stops a negative height's sign extension from overwriting the width's bits.
        return ((long) Float.floatToRawIntBits(width)) << 32 | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public static float getWidth(long measureOutput) {
        return Float.intBitsToFloat((int) (measureOutput >>> 32));
    }

    public static float getHeight(long measureOutput) {
        return Float.intBitsToFloat((int) measureOutput);
    }
}
