/*
 * Builds debug field keys by appending the position to "pos_"; a null position gives "pos_null".
 */
package app.selfupdate;

/**
 * Names of the story debug fields generated per feed position.
 */
public final class FieldKeys {
    private FieldKeys() {
    }

    /** The key of the field for the position, e.g. "pos_3". */
    public static String keyOf(Integer position) {
        return "pos_" + position;
    }
}
