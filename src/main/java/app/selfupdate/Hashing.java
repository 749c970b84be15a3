/*
 * hash runs one MessageDigest over the whole array and writes each digest byte as two hex digits,
 * so MD5 gives 32 characters and SHA-256 gives 64.
 */
package app.selfupdate;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests as lower-case hex text.
 */
public final class Hashing {
    private Hashing() {
    }

    /** The digest of the bytes with the algorithm ("MD5", "SHA-256"). */
    public static String hash(byte[] bytes, String algorithm) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                // The mask maps a negative byte into 0..255, so byte -1 prints ff, and %02x pads
                // 10 to 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name becomes an unchecked IllegalArgumentException carrying the
            // name and the cause.
            throw new IllegalArgumentException(algorithm, e);
        }
    }
}
