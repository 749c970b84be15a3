// Stands in for the native feature holder of the on-device ML runtime (mlkit JNI bindings).
package com.facebook.libraries.mlkit.internal.jnibindings;

/**
 * The features handed to a classifier: values[i] is the value of feature keys[i].
 */
public final class MLFeaturesForJni {
    public final double[] values;
    public final int[] keys;

    public MLFeaturesForJni(double[] values, int[] keys) {
        this.values = values;
        this.keys = keys;
    }

    /** The value of the feature, or NaN when it is missing. */
    public double valueOf(int key) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == key) {
                return values[i];
            }
        }
        return Double.NaN;
    }
}
