/*
 * Gives the entity store's names for the phonetic data columns; each constant is the very Column
 * object from PhoneticColumns, not a copy.
 */
package app.selfupdate;

/**
 * The entities_phonetic_data columns as the entity store names them: the same columns as
 * {@link PhoneticColumns}.
 */
public final class PhoneticDataColumns {
    public static final Column entityInternalId = PhoneticColumns.entityInternalId;
    public static final Column indexedData = PhoneticColumns.indexedData;

    private PhoneticDataColumns() {
    }
}
