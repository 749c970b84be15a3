/*
 * Wraps a feature vector's three parallel arrays for a classifier and rebuilds a vector from them;
 * the arrays are the vector's own, not copies.
 */
package app.selfupdate;

/**
 * Features as a classifier reads them: values[i] is the value of feature keys[i], of type
 * types[i].
 */
public final class ClientFeatures {
    public final double[] values;
    public final int[] keys;
    public final int[] types;

    public ClientFeatures(FeatureVector vector) {
        this.values = vector.values;
        this.keys = vector.featureIds;
        this.types = vector.types;
    }

    public FeatureVector toVector() {
        return new FeatureVector(keys, values, types);
    }
}
