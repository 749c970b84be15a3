/*
 * Aliases of the entities_serialized column constants under the names the entity store uses.
 */
package app.selfupdate;

/**
 * The entities_serialized columns as the entity store names them: the same columns as
 * {@link EntitiesSerializedColumns}.
 */
public final class SerializedEntityColumns {
    /**
     * These are the same Column objects, not copies, so an identity comparison against either
     * class matches.
     */
    public static final Column internalId = EntitiesSerializedColumns.internalId;
    public static final Column fbid = EntitiesSerializedColumns.fbid;
    public static final Column cost = EntitiesSerializedColumns.cost;
    public static final Column serializedData = EntitiesSerializedColumns.serializedData;

    private SerializedEntityColumns() {
    }
}
