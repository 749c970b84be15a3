/*
 * Holds only a static helper and cannot be instantiated.
 */
package app.selfupdate;

/**
 * Helpers of extras builders.
 */
public final class ExtrasBuilders {

    private ExtrasBuilders() {
    }

    /** The builder itself when it can be added to, else a copy that can; null gives an empty one. */
    public static ExtrasBuilder ensureMutable(ExtrasBuilder extras) {
        if (extras == null) {
            return ExtrasBuilder.EMPTY.mutableCopy();
        }
        // A mutable builder is returned as it is, so every holder of it sees what the caller then
        // adds.
        return extras.mutable ? extras : extras.mutableCopy();
    }
}
