/*
 * Encodes search words as bytes for the entities_data index.
 */
package app.selfupdate;

import java.nio.charset.StandardCharsets;

/**
 * How a search word is kept in entities_data: its UTF-8 bytes, so that a word's prefixes sort
 * right before it.
 */
public final class IndexEncoding {
    private IndexEncoding() {
    }

    public static byte[] toBytes(String word) {
        // A character takes one to four bytes in UTF-8, so the array can be longer than
        // word.length().
        return word.getBytes(StandardCharsets.UTF_8);
    }
}
