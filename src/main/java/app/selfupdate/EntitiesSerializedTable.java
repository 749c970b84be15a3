/*
 * Schema for the entities_serialized table, declaring its four columns in the listed order with no
 * foreign key or extra index.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public final class EntitiesSerializedTable extends Table {
    private static final ImmutableList columns = ImmutableList.of(EntitiesSerializedColumns.internalId, EntitiesSerializedColumns.fbid, EntitiesSerializedColumns.cost, EntitiesSerializedColumns.serializedData);

    public EntitiesSerializedTable() {
        super("entities_serialized", columns);
    }
}
