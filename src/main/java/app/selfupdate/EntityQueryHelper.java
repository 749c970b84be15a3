/*
 * Turns query words into an SQL WHERE string. Each word becomes an IN subquery over a range of the
 * data table's words, the subqueries are joined with "and", and an optional kind filter is
 * appended. projection and sortOrder go into the same query as the selection.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Builds the selections of the entity lookups: a row matches when, for every query word, one of
 * its search words starts with that word. The search words are kept as UTF-8 blobs, so each word
 * becomes a blob range (from the word up to, not including, the next prefix); the ranges are blob
 * literals, so no typed text goes into the SQL as text. Results come cheapest first.
 */
public final class EntityQueryHelper {
    /** The entities columns an {@link EntityCursor} reads. */
    public static final String[] projection = {
            EntityColumns.fbid.name, EntityColumns.name.name, EntityColumns.category.name,
            EntityColumns.alternateName.name, EntityColumns.redirectUri.name, EntityColumns.pictureUri.name,
            EntityColumns.subtitle.name, EntityColumns.subtext.name, EntityColumns.typeName.name,
            EntityColumns.cost.name, EntityColumns.isHidden.name, EntityColumns.isFollowed.name,
            EntityColumns.verificationStatus.name, EntityColumns.friendshipStatus.name,
            EntityColumns.groupJoinState.name, EntityColumns.accountClaimStatus.name, EntityColumns.entityType.name};
    /**
     * Cheapest first, and by name among rows of equal cost.
     */
    public static final String sortOrder = EntityColumns.cost.name + " ASC, " + EntityColumns.name.name + " ASC";

    public final ScopeState injector;

    public EntityQueryHelper(Injector injector) {
        this.injector = new ScopeState(3, injector);
    }

    /**
     * The selection over the entities table: for each token, matchColumn must be among the entity
     * ids of dataTable whose wordColumn starts with the token; filters, when given, are the entity
     * kinds to keep. The session id is logged with the selection at debug level.
     */
    public static String buildSelection(EntityQueryHelper helper, ImmutableList tokens, Column matchColumn, String dataTable,
                                        Column idColumn, Column wordColumn, List filters, String sessionId) {
        StringBuilder selection = new StringBuilder();
        for (Object token : tokens) {
            // The token's UTF-8 bytes are the inclusive lower bound. For example, "ab" gives
            // X'6162', and nextPrefix gives the bound X'6163', so any stored word beginning with
            // ab falls between them.
            byte[] low = IndexEncoding.toBytes((String) token);
            byte[] high = nextPrefix(low);
            if (selection.length() > 0) {
                selection.append(" and ");
            }
            selection.append(matchColumn.name).append(" IN (SELECT ").append(idColumn.name).append(" FROM ")
                    .append(dataTable).append(" WHERE ").append(wordColumn.name).append(" >= ").append(blob(low));
            // With no upper bound, as for an empty token, every word at or above the lower bound
            // matches.
            if (high != null) {
                selection.append(" AND ").append(wordColumn.name).append(" < ").append(blob(high));
            }
            selection.append(')');
        }
        StringBuilder kinds = new StringBuilder();
        if (filters != null) {
            for (Object filter : filters) {
                // Kinds are written by their enum name; anything else is not a kind and is left out.
                for (BootstrapEntityType kind : BootstrapEntityType.values()) {
                    if (kind.name().equals(String.valueOf(filter))) {
                        // The names come from the enum's own constants, so quoting them needs no
                        // escaping. A repeated filter repeats its name.
                        kinds.append(kinds.length() == 0 ? "'" : ", '").append(kind.name()).append('\'');
                    }
                }
            }
        }
        // If no filter named a kind, no type clause is added and every kind passes. If there are
        // also no tokens, the selection is empty.
        if (kinds.length() > 0) {
            if (selection.length() > 0) {
                selection.append(" and ");
            }
            selection.append(EntityColumns.entityType.name).append(" IN (").append(kinds).append(')');
        }
        if (sessionId != null && DebugLogger.isLoggable(android.util.Log.DEBUG)) {
            DebugLog.info("EntityQueryHelper", "session " + sessionId + ": " + selection);
        }
        return selection.toString();
    }

    /** The smallest blob greater than every blob starting with prefix; null when there is none. */
    private static byte[] nextPrefix(byte[] prefix) {
        // Works from the last byte back: the first byte below 0xFF is raised by one and every byte
        // after it is dropped, so 61 FF gives 62. All-0xFF input, or no bytes at all, gives null.
        byte[] next = prefix.clone();
        for (int i = next.length - 1; i >= 0; i--) {
            if (next[i] != (byte) 0xFF) {
                next[i]++;
                return java.util.Arrays.copyOf(next, i + 1);
            }
        }
        return null;
    }

    private static String blob(byte[] bytes) {
        StringBuilder hex = new StringBuilder("X'");
        for (byte b : bytes) {
            // Masking to 0–255 keeps a negative byte to exactly two hex digits, so (byte) 0xC3
            // prints C3.
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.append('\'').toString();
    }
}
