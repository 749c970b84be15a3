/*
 * getValues hands back its own array, not a copy, so changes the caller makes show through.
 */
package app.selfupdate;

/**
 * A list of numbers, such as a gradient's colour stops.
 */
public final class FloatArrayValue {
    private final float[] values;

    public FloatArrayValue(float[] values) {
        this.values = values;
    }

    public float[] getValues() {
        return values;
    }
}
