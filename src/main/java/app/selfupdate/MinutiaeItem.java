/*
 * Immutable value holder for one suggestion row; every field is final and set once by the
 * constructor, which MinutiaeItemFactory.create calls with its arguments in the same order.
 */
package app.selfupdate;

/**
 * A minutiae suggestion as the composer shows it: the verb node, the object chosen for it (if
 * any), its icon, its position in the list, the composer session and the item's own id, the
 * surface it is shown on, whether it was suggested, the typed text it matched, and how many
 * objects to fetch for it.
 */
public final class MinutiaeItem {
    /**
     * MinutiaeRequestFactory casts this to MinutiaeNode, so an item used for an objects fetch must
     * carry one.
     */
    public final Object node;
    public final Object object;
    public final Object icon;
    public final int position;
    public final String sessionId;
    public final String itemId;
    public final String surface;
    public final boolean suggested;
    public final String query;
    /**
     * Used by MinutiaeRequestFactory as the count of the objects fetch made for this item's verb.
     */
    public final int objectCount;

    public MinutiaeItem(Object node, Object object, Object icon, int position, String sessionId, String itemId,
            String surface, boolean suggested, String query, int objectCount) {
        this.node = node;
        this.object = object;
        this.icon = icon;
        this.position = position;
        this.sessionId = sessionId;
        this.itemId = itemId;
        this.surface = surface;
        this.suggested = suggested;
        this.query = query;
        this.objectCount = objectCount;
    }
}
