/*
 * A stateless static check; word order does not matter, and one name word may satisfy several
 * query words.
 */
package app.selfupdate;

import java.util.List;

/**
 * Matches normalized query words against the normalized words of a name, as typeahead does: every
 * query word must begin some word of the name ("jo sm" matches "john smith"). A query without
 * words matches nothing.
 */
public class TokenNormalizer {

    public static boolean matches(List<String> nameWords, List<String> queryWords) {
        // A null list or an empty query returns false; empty name words with a non-empty query
        // also end false below.
        if (nameWords == null || queryWords == null || queryWords.isEmpty()) {
            return false;
        }
        for (String queryWord : queryWords) {
            boolean found = false;
            for (String nameWord : nameWords) {
                // An empty query word matches any name word, since every string starts with the
                // empty string; for example ["smi", "jo"] matches ["john", "smith"].
                if (nameWord.startsWith(queryWord)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
