/*
 * Aliases to the same Column objects as EntitiesDataColumns, so the names and types cannot drift
 * between the two classes.
 */
package app.selfupdate;

/**
 * The entities_data columns as the entity store names them: the same columns as
 * {@link EntitiesDataColumns}.
 */
public final class EntityDataColumns {
    public static final Column entityInternalId = EntitiesDataColumns.entityInternalId;
    public static final Column indexedData = EntitiesDataColumns.indexedData;

    private EntityDataColumns() {
    }
}
