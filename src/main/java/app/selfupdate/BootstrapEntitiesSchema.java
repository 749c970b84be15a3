/*
 * Declares schema "bootstrap_entities" at version 1 with six tables. Three are plain Table objects
 * built from shared column lists and three have dedicated table classes, and all six are passed to
 * DatabaseSchema in the listed order.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * The tables of the search bootstrap database: the entities, their search words and phonetic
 * codes, their serialized copies and the data and views their results bind.
 */
public final class BootstrapEntitiesSchema extends DatabaseSchema {
    public BootstrapEntitiesSchema() {
        super("bootstrap_entities", 1, ImmutableList.of(
                new Table("entities", EntityColumns.ALL),
                new EntitiesDataTable(),
                new PhoneticEntitiesTable(),
                new EntitiesSerializedTable(),
                new Table("entities_nt_bindable_data", BindableDataColumns.ALL),
                new Table("entities_nt_bindable_views", BindableViewColumns.ALL)));
    }
}
