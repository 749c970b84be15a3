/*
 * Maps an algorithm code to the standard name that MessageDigest.getInstance takes; any other code
 * throws.
 */
package app.selfupdate;

/**
 * The message digest algorithms by their code: {@link AbrState#VALUE_12} SHA-256,
 * {@link AbrState#VALUE_1} SHA-1, {@link AbrState#VALUE_0} MD5.
 */
public final class DigestAlgorithms {
    private DigestAlgorithms() {
    }

    public static String nameOf(Integer algorithm) {
        if (algorithm == AbrState.VALUE_12) {
            return "SHA-256";
        }
        if (algorithm == AbrState.VALUE_1) {
            return "SHA-1";
        }
        if (algorithm == AbrState.VALUE_0) {
            return "MD5";
        }
        // A null code also ends here, and its message then ends in "null".
        throw new IllegalArgumentException("Unknown digest algorithm " + algorithm);
    }
}
