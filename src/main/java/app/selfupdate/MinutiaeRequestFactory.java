/*
 * Builds a verb's objects fetch from an item: the node's id and the item's text, session, surface
 * and object count; a node that is not a MinutiaeNode throws ClassCastException.
 */
package app.selfupdate;

/**
 * Makes the fetch of a suggested verb's objects.
 */
public final class MinutiaeRequestFactory {
    private MinutiaeRequestFactory() {
    }

    public static MinutiaeRequest create(MinutiaeItem item, FetchMode mode) {
        return new MinutiaeRequest(((MinutiaeNode) item.node).getId(), item.query, item.sessionId, item.surface,
                item.objectCount, mode);
    }
}
