/*
 * A Feature2 fixed to type 3 whose int key is also kept as a long field; instances are made only
 * through create.
 */
package app.selfupdate;

/**
 * A server feature of a model: a float feature whose id is its key in the model's server
 * features.
 */
public final class Feature extends Feature2 {
    public final long key;

    private Feature(int key, double value) {
        super(key, 3, value);
        this.key = key;
    }

    public static Feature create(int key, double value) {
        return new Feature(key, value);
    }
}
