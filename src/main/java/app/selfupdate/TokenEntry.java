/*
 * An immutable pair of a token string and its sync count; TokenLookup reads instances of it.
 */
package app.selfupdate;

/**
 * The sync token a story was last seen with, and how many times it synced.
 */
public final class TokenEntry {
    public final String token;
    public final int syncIndex;

    public TokenEntry(String token, int syncIndex) {
        this.token = token;
        this.syncIndex = syncIndex;
    }
}
