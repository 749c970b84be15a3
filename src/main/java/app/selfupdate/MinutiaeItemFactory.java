/*
 * Static factory with no instances, as its constructor is private; create passes its ten arguments
 * unchanged and in order to the MinutiaeItem constructor.
 */
package app.selfupdate;

/**
 * Makes the composer's minutiae items.
 */
public final class MinutiaeItemFactory {
    private MinutiaeItemFactory() {
    }

    public static MinutiaeItem create(Object node, Object object, Object icon, int position, String sessionId,
            String itemId, String surface, boolean suggested, String query, int objectCount) {
        return new MinutiaeItem(node, object, icon, position, sessionId, itemId, surface, suggested, query, objectCount);
    }
}
