/*
 * Stores search bootstrap entities in SQLite and removes them again. Each entity gets a row in
 * entities, and that row's id serves as its internal id. The index tables entities_data and
 * entities_phonetic_data hold search terms and name phonetic codes under that internal id, while
 * entities_serialized and entities_nt_bindable_data hold extra per-fbid copies when their feature
 * gates are on. replaceAllEntities empties all six tables inside one transaction and refills them
 * through insertEntities, which updates entities whose fbid already has an internal id and inserts
 * the rest. insertDataAndPhonetics writes the index rows for both paths, computing phonetic codes
 * inline with a Double Metaphone style letter walk, and deleteEntity removes one fbid's rows.
 */
package app.selfupdate;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.os.Parcel;
import android.util.Pair;

import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.search.bootstrap.memorylookup.MemoryLookupManager;
import com.facebook.search.bootstrap.model.BootstrapEntityModel;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.RegularImmutableMap;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

import javax.inject.Singleton;

/**
 * Holds the collaborators the write helpers need; most helpers are static and take the store as an
 * argument, reading its lookup, gates, reporter and database provider from it.
 */
@Singleton
public final class BootstrapEntityStore {
    public static volatile BootstrapEntityStore instance;

    /**
     * Used only to record the device SDK level in replaceAllEntities.
     */
    private final EventLogger eventLogger;

    /**
     * Supplies the name tokenizer (source) and the encoder for tokens shorter than three
     * characters (extra), both used by insertDataAndPhonetics.
     */
    private final BootstrapDependencies nameAliasProvider;

    /**
     * Resolves a whole batch of fbids to their internal ids, as strings, before insertEntities
     * writes anything; the answer decides update versus insert for each entity.
     */
    private final EntityIdLookup existingIdLookup;
    /**
     * Cast to DatabaseSupplier to obtain the database; the update path of insertEntities and all
     * of replaceAllEntities fetch the database here rather than taking it as an argument.
     */
    public final BootstrapDatabase databaseProvider;
    /**
     * Receives IOExceptions from JSON serialization during a batch, and any Exception that stops
     * the batch in replaceAllEntities, each tagged with a fixed key string.
     */
    public final ErrorReporter3 errorReporter;
    /**
     * Cast to GatekeeperStore and asked about two numeric gate ids. One controls
     * entities_serialized writes and the subquery table in buildDeleteQuery; the other controls
     * entities_nt_bindable_data and entities_nt_bindable_views writes. isEnabled is queried per
     * entity, not once per batch.
     */
    public final ExperimentGate featureGates;
    /**
     * Told trySetNotLoaded at the start of every insertEntities call.
     */
    public final MemoryLookupManager memoryLookupManager;
    /**
     * Holds the HAS_WRITTEN_ENTITIES flag that replaceAllEntities sets after each replacement.
     */
    private final FbSharedPreferences preferences;

    /**
     * Writes a batch and returns string-valued statistics. The main, serialized, bindable, data
     * and phonetic insert statements are compiled once up front and rebound per entity, while
     * fbids already known to existingIdLookup take an update path that compiles its own statements
     * per entity. With ifNotExists true, every insert becomes INSERT ... SELECT ... WHERE NOT
     * EXISTS on its own table's fbid, so a row whose fbid is already present is skipped instead of
     * added. This method opens no transaction; the caller owns one if needed.
     */
    public static ImmutableMap insertEntities(BootstrapEntityStore store, SQLiteDatabase database, ImmutableList entities, boolean ifNotExists) {
        // Runs before any statement is compiled, so the lookup is marked not loaded even when the
        // batch is empty or a later statement throws.
        store.memoryLookupManager.trySetNotLoaded();
        StringBuilder builder;
        String tail;
        // Both branches list the same 38 columns in the same order; only the tail differs. Here
        // the text ends inside the NOT EXISTS subquery, and tail closes it.
        if (ifNotExists) {
            builder = new StringBuilder("INSERT INTO entities ( ");
            // This column order defines bind indices 1 to 38 in the insert branch below. Adding or
            // moving a column means shifting every later bind call there and keeping the other
            // branch's list identical.
            builder.append(EntityColumns.fbid).append(", ").append(EntityColumns.name).append(", ")
                    .append(EntityColumns.subtext).append(", ").append(EntityColumns.category).append(", ")
                    .append(EntityColumns.subtitle).append(", ").append(EntityColumns.pictureUri).append(", ")
                    .append(EntityColumns.typeName).append(", ").append(EntityColumns.entityType).append(", ")
                    .append(EntityColumns.isVerified).append(", ").append(EntityColumns.friendshipStatus).append(", ")
                    .append(EntityColumns.cost).append(", ").append(EntityColumns.isFollowed).append(", ")
                    .append(EntityColumns.verificationStatus).append(", ").append(EntityColumns.redirectUri).append(", ")
                    .append(EntityColumns.isConnected).append(" , ").append(EntityColumns.isHidden).append(", ")
                    .append(EntityColumns.groupJoinState).append(", ").append(EntityColumns.alternateName).append(", ")
                    .append(EntityColumns.canMessage).append(", ").append(EntityColumns.isPinned).append(", ")
                    .append(EntityColumns.accountClaimStatus).append(", ").append(EntityColumns.city).append(", ")
                    .append(EntityColumns.privacySetting).append(", ").append(EntityColumns.isFavorite).append(", ")
                    .append(EntityColumns.contextText).append(", ").append(EntityColumns.snippet).append(", ")
                    .append(EntityColumns.snippetTitle).append(", ").append(EntityColumns.snippetSubtitle).append(", ")
                    .append(EntityColumns.snippetIcon).append(", ").append(EntityColumns.taglineIcon).append(", ")
                    .append(EntityColumns.taglineColor).append(", ").append(EntityColumns.tagline).append(", ")
                    .append(EntityColumns.badgeText).append(", ").append(EntityColumns.badgeType).append(", ")
                    .append(EntityColumns.badgeIcon).append(", ").append(EntityColumns.socialContext).append(", ")
                    .append(EntityColumns.secondaryContext).append(", ").append(EntityColumns.privacySettingLabel)
                    .append(" ) ");
            // The 38 placeholders follow the 38 columns listed above, in the same order as bind
            // indices 1–38. The NOT EXISTS subquery adds a 39th placeholder,
            // which is bound to the fbid.
            builder.append(" SELECT ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? WHERE NOT EXISTS ( SELECT ");
            // The subquery checks the same entities table by fbid, so an entity already present,
            // including one inserted earlier in this batch, suppresses the insert.
            builder.append(EntityColumns.fbid).append(" FROM ").append("entities").append(" WHERE ")
                    .append(EntityColumns.fbid);
            // Completes the subquery; fbid = ? is placeholder 39, bound to the entity id only when
            // ifNotExists is true.
            tail = " = ?) ";
        } else {
            // Plain INSERT with no existence check; whether a repeated fbid is accepted here
            // depends only on the table's own constraints.
            builder = new StringBuilder("INSERT INTO entities (");
            builder.append(EntityColumns.fbid).append(", ").append(EntityColumns.name).append(", ")
                    .append(EntityColumns.subtext).append(", ").append(EntityColumns.category).append(", ")
                    .append(EntityColumns.subtitle).append(", ").append(EntityColumns.pictureUri).append(", ")
                    .append(EntityColumns.typeName).append(", ").append(EntityColumns.entityType).append(", ")
                    .append(EntityColumns.isVerified).append(", ").append(EntityColumns.friendshipStatus).append(", ")
                    .append(EntityColumns.cost).append(", ").append(EntityColumns.isFollowed).append(", ")
                    .append(EntityColumns.verificationStatus).append(", ").append(EntityColumns.redirectUri).append(", ")
                    .append(EntityColumns.isConnected).append(", ").append(EntityColumns.isHidden).append(", ")
                    .append(EntityColumns.groupJoinState).append(", ").append(EntityColumns.alternateName).append(", ")
                    .append(EntityColumns.canMessage).append(", ").append(EntityColumns.isPinned).append(", ")
                    .append(EntityColumns.accountClaimStatus).append(", ").append(EntityColumns.city).append(", ")
                    .append(EntityColumns.privacySetting).append(", ").append(EntityColumns.isFavorite).append(", ")
                    .append(EntityColumns.contextText).append(", ").append(EntityColumns.snippet).append(", ")
                    .append(EntityColumns.snippetTitle).append(", ").append(EntityColumns.snippetSubtitle).append(", ")
                    .append(EntityColumns.snippetIcon).append(", ").append(EntityColumns.taglineIcon).append(", ")
                    .append(EntityColumns.taglineColor).append(", ").append(EntityColumns.tagline).append(", ")
                    .append(EntityColumns.badgeText).append(", ").append(EntityColumns.badgeType).append(", ")
                    .append(EntityColumns.badgeIcon).append(", ").append(EntityColumns.socialContext).append(", ")
                    .append(EntityColumns.secondaryContext).append(", ").append(EntityColumns.privacySettingLabel);
            // Closes the column list and supplies exactly 38 placeholders, one per column above.
            tail = ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        }
        // Compiled once and reused for every new entity in the batch. Each execution rebinds all
        // 38 indices (39 with ifNotExists), so no value carries over from the previous entity.
        SQLiteStatement insertStatement = database.compileStatement(builder.append(tail).toString());
        String serializedSql;
        if (ifNotExists) {
            // Column names are read once so that the outer insert and the NOT EXISTS subquery name
            // the same fbid column.
            String internalIdColumn = SerializedEntityColumns.internalId.name;
            String fbidColumn = SerializedEntityColumns.fbid.name;
            // Four values plus a fifth placeholder that repeats the fbid for the NOT EXISTS check,
            // bound after them.
            serializedSql = "INSERT INTO entities_serialized ( " + internalIdColumn + ", " + fbidColumn + ", "
                    + SerializedEntityColumns.cost.name + ", " + SerializedEntityColumns.serializedData.name
                    + " )  SELECT ?, ?, ?, ? WHERE NOT EXISTS ( SELECT " + fbidColumn
                    + " FROM entities_serialized WHERE " + fbidColumn + " = ?) ";
        } else {
            // Same four columns without an existence check; concat9 joins its nine string pieces
            // in order.
            serializedSql = StringFormat.concat9("INSERT INTO entities_serialized (", SerializedEntityColumns.internalId.name,
                    ", ", SerializedEntityColumns.fbid.name, ", ", SerializedEntityColumns.cost.name, ", ",
                    SerializedEntityColumns.serializedData.name, ") VALUES (?, ?, ?, ?)");
        }
        // Compiled for every batch even when the serialized gate is off, and closed in the finally
        // block below.
        SQLiteStatement serializedStatement = database.compileStatement(serializedSql);
        // The if-absent form has six placeholders and the plain form five. insertBindableData
        // binds the sixth only when passed the same ifNotExists, so the statement and that flag
        // must agree.
        SQLiteStatement bindableDataStatement = ifNotExists ? compileBindableDataInsertIfAbsent(database)
                : database.compileStatement("INSERT INTO entities_nt_bindable_data (" + BindableDataColumns.fbid.name
                + ", " + BindableDataColumns.name.name + ", " + BindableDataColumns.typeName.name + ", "
                + BindableDataColumns.cost.name + ", " + BindableDataColumns.bindableData.name
                + ") VALUES (?, ?, ?, ?, ?)");
        // Shared by inserts and updates. insertDataAndPhonetics binds the internal id at 1 and an
        // encoded index term at 2 for each row it writes.
        SQLiteStatement dataStatement = database.compileStatement("INSERT INTO entities_data ("
                + EntityDataColumns.entityInternalId + ", " + EntityDataColumns.indexedData + ") VALUES (?, ?)");
        // Same shape as the data statement; it receives one row per phonetic code of the entity
        // name.
        SQLiteStatement phoneticStatement = database.compileStatement("INSERT INTO entities_phonetic_data ("
                + PhoneticDataColumns.entityInternalId + ", " + PhoneticDataColumns.indexedData + ") VALUES (?, ?)");
        // addCount counts inserts that returned a row id; updateCount and updateIndexCount count
        // entities that took the update path.
        int addCount = 0;
        int updateCount = 0;
        int updateIndexCount = 0;
        // Stays db_write unless some insert returns -1, after which it reads db_insert_error for
        // the rest of the call.
        String source = "db_write";

        try {
            EntityIdLookup idLookup = store.existingIdLookup;
            // Every entity id goes into the Dao builder, and its built list is the single argument
            // to lookUpInternalIds, so the lookup runs once per batch rather than once per entity.
            Dao idSetBuilder = new Dao();

            Iterator it = entities.iterator();
            while (it.hasNext()) {
                idSetBuilder.add(((PageResult) it.next()).getId());
            }
            // existingIds maps fbid to internal id as a string. It is computed
            // once, before any row in this batch is written. If the same new fbid appears twice in
            // the list, both copies take the insert branch. With ifNotExists, the second copy
            // inserts nothing, gets -1, is not counted as added, and sets source to
            // "db_insert_error".
            ImmutableMap existingIds = idLookup.lookUpInternalIds(idSetBuilder.build().asList());
            // Second pass in list order; each entity is either updated in place or inserted, never
            // both.
            Iterator it2 = entities.iterator();
            while (it2.hasNext()) {
                PageResult pageResult = (PageResult) it2.next();
                String id = pageResult.getId();
                // Membership is tested on the map's keys, so an id the lookup did not return, for
                // whatever reason, is treated as new.
                if (existingIds.keySet().contains(id)) {
                    // Compiled per updated entity on the provider's database, not on the database
                    // argument. It sets 36 columns and matches fbid at placeholder 37. typeName is
                    // not in the SET list, so an update leaves the stored typeName as it was.
                    SQLiteStatement updateStatement = ((DatabaseSupplier) store.databaseProvider).getDatabase()
                            .compileStatement("UPDATE entities SET " + EntityColumns.name + " = ?, "
                            + EntityColumns.subtext + " = ?, " + EntityColumns.category + " = ?, "
                            + EntityColumns.subtitle + " = ?, " + EntityColumns.pictureUri + " = ?, "
                            + EntityColumns.entityType + " = ?, " + EntityColumns.isVerified + " = ?, "
                            + EntityColumns.friendshipStatus + " = ?, " + EntityColumns.cost + " = ?, "
                            + EntityColumns.isFollowed + " = ?, " + EntityColumns.verificationStatus + " = ?, "
                            + EntityColumns.redirectUri + " = ?, " + EntityColumns.isConnected + " = ?, "
                            + EntityColumns.isHidden + " = ?, " + EntityColumns.groupJoinState + " = ?, "
                            + EntityColumns.alternateName + " = ?, " + EntityColumns.canMessage + " = ?, "
                            + EntityColumns.isPinned + " = ?, " + EntityColumns.accountClaimStatus + " = ?, "
                            + EntityColumns.city + " = ?, " + EntityColumns.privacySetting + " = ?, "
                            + EntityColumns.isFavorite + " = ?, " + EntityColumns.contextText + " = ?, "
                            + EntityColumns.snippet + " = ?, " + EntityColumns.snippetTitle + " = ?, "
                            + EntityColumns.snippetSubtitle + " = ?, " + EntityColumns.snippetIcon + " = ?, "
                            + EntityColumns.taglineIcon + " = ?, " + EntityColumns.taglineColor + " = ?, "
                            + EntityColumns.tagline + " = ?, " + EntityColumns.badgeText + " = ?, "
                            + EntityColumns.badgeType + " = ?, " + EntityColumns.badgeIcon + " = ?, "
                            + EntityColumns.socialContext + " = ?, " + EntityColumns.secondaryContext + " = ?, "
                            + EntityColumns.privacySettingLabel + " = ? WHERE " + EntityColumns.fbid + " = ?");
                    try {
                        // Update indices run one below the insert indices for name through
                        // pictureUri, and two below from entityType on, because fbid and typeName
                        // are absent here. For example, cost is 9 here and 11 in the insert.
                        bindNullableString(updateStatement, 1, pageResult.getName());
                        bindNullableString(updateStatement, 2, pageResult.getSubtext());
                        bindNullableString(updateStatement, 3, pageResult.getCategory());
                        bindNullableString(updateStatement, 4, pageResult.getSubtitle());
                        bindNullableString(updateStatement, 5, pageResult.getPictureUri());
                        // name() is called with no null check, so getEntityType,
                        // getFriendshipStatus, getVerificationStatus and getGroupJoinState must
                        // not return null on either path.
                        bindNullableString(updateStatement, 6, pageResult.getEntityType().name());
                        // Booleans are stored as 1 or 0.
                        updateStatement.bindLong(7, pageResult.isVerified() ? 1L : 0L);
                        bindNullableString(updateStatement, 8, pageResult.getFriendshipStatus().name());
                        updateStatement.bindDouble(9, pageResult.getCost());
                        updateStatement.bindLong(10, pageResult.isFollowed() ? 1L : 0L);
                        bindNullableString(updateStatement, 11, pageResult.getVerificationStatus().name());
                        bindNullableString(updateStatement, 12, pageResult.getRedirectUri());
                        updateStatement.bindLong(13, pageResult.isConnected() ? 1L : 0L);
                        updateStatement.bindLong(14, pageResult.isHidden() ? 1L : 0L);
                        bindNullableString(updateStatement, 15, pageResult.getGroupJoinState().name());
                        bindNullableString(updateStatement, 16, pageResult.getAlternateName());
                        updateStatement.bindLong(17, pageResult.canMessage() ? 1L : 0L);
                        updateStatement.bindLong(18, pageResult.isPinned() ? 1L : 0L);
                        // Unlike the enum getters above, accountClaimStatus and privacySetting may
                        // be null. Null binds SQL NULL; otherwise their toString text is stored.
                        bindNullableString(updateStatement, 19, pageResult.getAccountClaimStatus() == null ? null : pageResult.getAccountClaimStatus().toString());
                        bindNullableString(updateStatement, 20, pageResult.getCity());
                        bindNullableString(updateStatement, 21, pageResult.getPrivacySetting() == null ? null : pageResult.getPrivacySetting().toString());
                        updateStatement.bindLong(22, pageResult.isFavorite() ? 1L : 0L);
                        bindNullableString(updateStatement, 23, pageResult.getContextText());
                        bindNullableString(updateStatement, 24, pageResult.getSnippet());
                        bindNullableString(updateStatement, 25, pageResult.getSnippetTitle());
                        bindNullableString(updateStatement, 26, pageResult.getSnippetSubtitle());
                        // Indices 27 to 29 are the snippetIcon, taglineIcon and taglineColor
                        // columns. They are bound to NULL, so every update clears whatever those
                        // columns held.
                        bindNullableString(updateStatement, 27, null);
                        bindNullableString(updateStatement, 28, null);
                        bindNullableString(updateStatement, 29, null);
                        bindNullableString(updateStatement, 30, pageResult.getTagline());
                        bindNullableString(updateStatement, 31, pageResult.getBadgeText());
                        bindNullableString(updateStatement, 32, pageResult.getBadgeType());
                        bindNullableString(updateStatement, 33, pageResult.getBadgeIcon());
                        bindNullableString(updateStatement, 34, pageResult.getSocialContext());
                        bindNullableString(updateStatement, 35, pageResult.getSecondaryContext());
                        bindNullableString(updateStatement, 36, pageResult.getPrivacySetting() == null ? null : pageResult.getPrivacySetting().toString());
                        // The WHERE fbid placeholder, bound to the id that was found among
                        // existingIds' keys.
                        bindNullableString(updateStatement, 37, id);
                    } catch (Throwable e) {
                        if (updateStatement != null) {
                            updateStatement.executeUpdateDelete();
                            updateStatement.close();
                        }
                        throw e;
                    }
                    // Runs the update and releases the per-entity statement at once, since it is
                    // not reused for the next entity.
                    updateStatement.executeUpdateDelete();
                    updateStatement.close();
                    // The serialized copy is refreshed only when its gate is on and the entity is
                    // a BootstrapEntityModel, the type handed to the JSON serializer.
                    if (((GatekeeperStore) store.featureGates).isEnabled(288492953281144L) && (pageResult instanceof BootstrapEntityModel)) {
                        SQLiteDatabase writableDatabase = ((DatabaseSupplier) store.databaseProvider).getDatabase();
                        BootstrapEntityModel bootstrapEntityModel = (BootstrapEntityModel) pageResult;
                        try {
                            // A null serialization skips the update, so the serialized row keeps
                            // its previous data.
                            String serialized = ((JsonDeserializer) JsonMapperHolder.get()).serialize(bootstrapEntityModel);
                            if (serialized != null) {
                                Double cost = bootstrapEntityModel.getCost();
                                ContentValues contentValues = new ContentValues();
                                // ContentValues carries only the keys put into it, so a null cost
                                // leaves the stored cost unchanged while the data column is still
                                // replaced.
                                if (cost != null) {
                                    contentValues.put(SerializedEntityColumns.cost.name, cost);
                                }
                                // getBytes uses the platform default charset, and
                                // BlobEncoder.encode turns those bytes into the stored value, the
                                // same encoding the serialized insert uses below.
                                contentValues.put(SerializedEntityColumns.serializedData.name, BlobEncoder.encode(serialized.getBytes()));
                                // Update only: an fbid with no entities_serialized row gains none
                                // here, because update never creates rows.
                                writableDatabase.update("entities_serialized", contentValues, StringFormat.concat2(SerializedEntityColumns.fbid.name, " = ?"), new String[]{id});
                            }
                        } catch (IOException e) {
                            // A serialization failure is reported, and the entity's index and
                            // bindable writes still go ahead.
                            store.errorReporter.report("UPDATE_DB_BOOTSTRAP_SERIALIZED_ENTITY_FAIL", e);
                        }
                    }
                    // Counted after the entities update regardless of how many rows it actually
                    // changed.
                    updateCount++;
                    // The map holds the internal id as a string; Long.valueOf below requires it to
                    // parse as a decimal long.
                    String internalId = (String) existingIds.get(id);
                    SQLiteDatabase indexDatabase = ((DatabaseSupplier) store.databaseProvider).getDatabase();
                    // Old index rows are removed first so that re-inserting the current terms and
                    // codes does not leave stale or duplicate rows beside them. Both deletes run
                    // on the provider's database.
                    indexDatabase.execSQL("DELETE FROM entities_data WHERE " + EntityDataColumns.entityInternalId + " = ? ", new String[]{internalId});
                    indexDatabase.execSQL("DELETE FROM entities_phonetic_data WHERE " + PhoneticDataColumns.entityInternalId + " = ? ", new String[]{internalId});
                    // Reuses the batch-level data and phonetic statements with the existing
                    // internal id, so an updated entity's index rows stay tied to the same id.
                    store.insertDataAndPhonetics(pageResult, Long.valueOf(internalId), dataStatement, phoneticStatement);
                    // Both counters rise together for each updated entity. Any exception between
                    // them leaves the method without returning stats, so returned stats always
                    // show them equal.
                    updateIndexCount++;
                    // Update only, like the serialized path: if the fbid has no
                    // entities_nt_bindable_data row, none is created here.
                    if (((GatekeeperStore) store.featureGates).isEnabled(288488658510452L)) {
                        // Compiled per entity, with four SET columns and the fbid at placeholder
                        // 5.
                        SQLiteStatement bindableUpdateStatement = ((DatabaseSupplier) store.databaseProvider).getDatabase().compileStatement("UPDATE entities_nt_bindable_data SET " + BindableDataColumns.name + " = ?, " + BindableDataColumns.typeName + " = ?, " + BindableDataColumns.cost + " = ?, " + BindableDataColumns.bindableData + " = ? WHERE " + BindableDataColumns.fbid + " = ?");
                        // bindString rejects null, so name and typeName must be non-null whenever
                        // this gate is on. The main update instead writes NULL through
                        // bindNullableString.
                        bindableUpdateStatement.bindString(1, pageResult.getName());
                        bindableUpdateStatement.bindString(2, pageResult.getTypeName());
                        bindableUpdateStatement.bindDouble(3, pageResult.getCost());
                        BindableData bindableData = pageResult.getBindableData();
                        if (bindableData == null) {
                            bindableUpdateStatement.bindNull(4);
                        } else {
                            // The parcel comes from the pool, is filled by ParcelRuntime and
                            // flattened with marshall, which returns a byte array, before recycle
                            // hands the parcel back.
                            Parcel parcel = Parcel.obtain();
                            ParcelRuntime.write(parcel, bindableData);
                            bindableUpdateStatement.bindBlob(4, parcel.marshall());
                            parcel.recycle();
                        }
                        bindableUpdateStatement.bindString(5, id);
                        bindableUpdateStatement.executeUpdateDelete();
                    }
                } else {
                    // New entity: binds 1 to 38 in the insert statement's column order. Null
                    // handling matches the update path, plus fbid at 1 and typeName at 7.
                    bindNullableString(insertStatement, 1, pageResult.getId());
                    bindNullableString(insertStatement, 2, pageResult.getName());
                    bindNullableString(insertStatement, 3, pageResult.getSubtext());
                    bindNullableString(insertStatement, 4, pageResult.getCategory());
                    bindNullableString(insertStatement, 5, pageResult.getSubtitle());
                    bindNullableString(insertStatement, 6, pageResult.getPictureUri());
                    bindNullableString(insertStatement, 7, pageResult.getTypeName());
                    bindNullableString(insertStatement, 8, pageResult.getEntityType().name());
                    insertStatement.bindLong(9, pageResult.isVerified() ? 1L : 0L);
                    bindNullableString(insertStatement, 10, pageResult.getFriendshipStatus().name());
                    insertStatement.bindDouble(11, pageResult.getCost());
                    insertStatement.bindLong(12, pageResult.isFollowed() ? 1L : 0L);
                    bindNullableString(insertStatement, 13, pageResult.getVerificationStatus().name());
                    bindNullableString(insertStatement, 14, pageResult.getRedirectUri());
                    insertStatement.bindLong(15, pageResult.isConnected() ? 1L : 0L);
                    insertStatement.bindLong(16, pageResult.isHidden() ? 1L : 0L);
                    bindNullableString(insertStatement, 17, pageResult.getGroupJoinState().name());
                    bindNullableString(insertStatement, 18, pageResult.getAlternateName());
                    insertStatement.bindLong(19, pageResult.canMessage() ? 1L : 0L);
                    insertStatement.bindLong(20, pageResult.isPinned() ? 1L : 0L);
                    bindNullableString(insertStatement, 21, pageResult.getAccountClaimStatus() == null ? null : pageResult.getAccountClaimStatus().toString());
                    bindNullableString(insertStatement, 22, pageResult.getCity());
                    bindNullableString(insertStatement, 23, pageResult.getPrivacySetting() == null ? null : pageResult.getPrivacySetting().toString());
                    insertStatement.bindLong(24, pageResult.isFavorite() ? 1L : 0L);
                    bindNullableString(insertStatement, 25, pageResult.getContextText());
                    bindNullableString(insertStatement, 26, pageResult.getSnippet());
                    bindNullableString(insertStatement, 27, pageResult.getSnippetTitle());
                    bindNullableString(insertStatement, 28, pageResult.getSnippetSubtitle());
                    // Indices 29 to 31 are snippetIcon, taglineIcon and taglineColor, inserted as
                    // NULL.
                    bindNullableString(insertStatement, 29, null);
                    bindNullableString(insertStatement, 30, null);
                    bindNullableString(insertStatement, 31, null);
                    bindNullableString(insertStatement, 32, pageResult.getTagline());
                    bindNullableString(insertStatement, 33, pageResult.getBadgeText());
                    bindNullableString(insertStatement, 34, pageResult.getBadgeType());
                    bindNullableString(insertStatement, 35, pageResult.getBadgeIcon());
                    bindNullableString(insertStatement, 36, pageResult.getSocialContext());
                    bindNullableString(insertStatement, 37, pageResult.getSecondaryContext());
                    bindNullableString(insertStatement, 38, pageResult.getPrivacySetting() == null ? null : pageResult.getPrivacySetting().toString());
                    // Only the if-absent form has a 39th placeholder. Binding index 39 on the
                    // 38-placeholder statement would fail with an out-of-range index.
                    if (ifNotExists) {
                        bindNullableString(insertStatement, 39, pageResult.getId());
                    }
                    // The returned row id becomes the new entity's internal id, reused for its
                    // serialized row and index rows. It is -1 when no row was inserted, as when
                    // the NOT EXISTS check finds the fbid.
                    long executeInsert = insertStatement.executeInsert();
                    // The serialized row stores a real internal id, so it is skipped when the
                    // insert returned -1.
                    if (((GatekeeperStore) store.featureGates).isEnabled(288492953281144L) && (pageResult instanceof BootstrapEntityModel) && executeInsert != -1) {
                        BootstrapEntityModel bootstrapEntityModel = (BootstrapEntityModel) pageResult;
                        try {
                            // Internal id, fbid, cost, then the encoded JSON bytes, following the
                            // column order in serializedSql.
                            serializedStatement.bindLong(1, executeInsert);
                            bindNullableString(serializedStatement, 2, pageResult.getId());
                            serializedStatement.bindDouble(3, pageResult.getCost());
                            serializedStatement.bindBlob(4, BlobEncoder.encode(((JsonDeserializer) JsonMapperHolder.get()).serialize(bootstrapEntityModel).getBytes()));
                            if (ifNotExists) {
                                bindNullableString(serializedStatement, 5, pageResult.getId());
                            }
                            // The returned row id is not used. With ifNotExists, an fbid already
                            // in entities_serialized leaves that row untouched.
                            serializedStatement.executeInsert();
                        } catch (IOException e) {
                            // Reported under a separate key from the update path; the entity's
                            // bindable and index writes continue.
                            store.errorReporter.report("INSERT_DB_BOOTSTRAP_SERIALIZED_ENTITY_FAIL", e);
                        }
                    }
                    // Runs whether or not the entities insert produced a row. With ifNotExists,
                    // the bindable statement's own NOT EXISTS check on its table decides whether a
                    // row is added.
                    if (((GatekeeperStore) store.featureGates).isEnabled(288488658510452L)) {
                        insertBindableData(pageResult, bindableDataStatement, ifNotExists);
                    }
                    // Index rows and addCount follow only a real insert. A -1 result writes no
                    // index rows, leaves addCount unchanged and switches source.
                    if (executeInsert != -1) {
                        store.insertDataAndPhonetics(pageResult, executeInsert, dataStatement, phoneticStatement);
                        addCount++;
                    } else {
                        source = "db_insert_error";
                    }
                }
            }
        } finally {
            // Closes the four batch statements on both normal exit and exception.
            dataStatement.close();
            insertStatement.close();
            serializedStatement.close();
            phoneticStatement.close();
        }
        // All statistic values are strings. Example: 5 entities, 2 found in existingIds and 3 new,
        // one of which returns -1, give total 5, add_count 2, fail_insert_count 3, update_count 2,
        // update_index_count 2 and source db_insert_error.
        int size = entities.size();
        ImmutableMap.Builder stats = new ImmutableMap.Builder();
        stats.put("total_network_fetch_add_count", String.valueOf(size));
        stats.put("add_count", String.valueOf(addCount));
        // Computed as size minus addCount, so both updated entities and failed inserts fall into
        // this figure. In the example above, 2 updates plus 1 failed insert give 3.
        stats.put("fail_insert_count", String.valueOf(size - addCount));
        stats.put("update_count", String.valueOf(updateCount));
        stats.put("update_index_count", String.valueOf(updateIndexCount));
        stats.put("source", source);
        return stats.build();
    }

    /**
     * Builds a DELETE with one placeholder, which deleteEntity binds to an fbid. For the entities
     * table the given column is compared directly. For any other table the column must hold an
     * internal id, found by a subquery on fbid.
     */
    private String buildDeleteQuery(String table, SqlColumn column) {
        // Exact string equality on the table name; every other name takes the subquery form.
        if (table.equals("entities")) {
            return "DELETE FROM " + table + " WHERE " + column + " = ? ";
        }
        // Example for entities_data with the serialized gate on: DELETE FROM entities_data WHERE
        // entityInternalId IN ( SELECT internalId FROM entities_serialized WHERE fbid = ? ), with
        // each column written as its appended text.
        StringBuilder query = new StringBuilder().append("DELETE FROM ").append(table).append(" WHERE ").append(column)
                .append(" IN ");
        // 100 is only the builder's starting capacity; it grows as needed.
        StringBuilder subquery = new StringBuilder(100);
        SqlColumn lookupColumn;
        // With the gate on, internal ids are read from entities_serialized; with it off, from
        // entities. Either way, the row mapping fbid to internal id must still exist when this
        // DELETE runs.
        if (((GatekeeperStore) this.featureGates).isEnabled(288492953281144L)) {
            subquery.append("( SELECT ");
            subquery.append(SerializedEntityColumns.internalId);
            subquery.append(" FROM ");
            subquery.append("entities_serialized");
            subquery.append(" WHERE ");
            lookupColumn = SerializedEntityColumns.fbid;
        } else {
            subquery.append("( SELECT ");
            subquery.append(EntityColumns.internalId);
            subquery.append(" FROM ");
            subquery.append("entities");
            subquery.append(" WHERE ");
            lookupColumn = EntityColumns.fbid;
        }
        // Appends the fbid column and closes the subquery, then joins it to the outer DELETE text.
        return query.append(subquery.append(lookupColumn).append(" = ? )").toString()).toString();
    }

    /**
     * Inserts one entities_nt_bindable_views row per pair, with the key from first and the blob
     * from second; an empty list writes nothing. Each pair compiles a fresh statement. The casts
     * require a String key and a byte[] value, or a ClassCastException is thrown. There is no
     * existence check, so repeated keys are inserted as given unless the table refuses them.
     */
    public static void insertBindableViews(SQLiteDatabase database, ImmutableList bindableViews) {
        Iterator it = bindableViews.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            SQLiteStatement insertStatement = database.compileStatement(StringFormat.concat5("INSERT INTO entities_nt_bindable_views (", BindableViewColumns.viewKey.name, ", ", BindableViewColumns.viewData.name, ") VALUES (?, ?)"));
            insertStatement.bindString(1, (String) pair.first);
            insertStatement.bindBlob(2, (byte[]) pair.second);
            insertStatement.executeInsert();
        }
    }

    /**
     * Six placeholders: fbid, name, typeName, cost and bindable data for the new row, then a sixth
     * fbid for the NOT EXISTS check, which insertBindableData binds when its ifNotExists is true.
     */
    public static SQLiteStatement compileBindableDataInsertIfAbsent(SQLiteDatabase database) {
        String fbidColumn = BindableDataColumns.fbid.name;
        return database.compileStatement("INSERT INTO entities_nt_bindable_data (" + fbidColumn + ", "
                + BindableDataColumns.name.name + ", " + BindableDataColumns.typeName.name + ", "
                + BindableDataColumns.cost.name + ", " + BindableDataColumns.bindableData.name
                + ") SELECT ?, ?, ?, ?, ? WHERE NOT EXISTS ( SELECT " + fbidColumn
                + " FROM entities_nt_bindable_data WHERE " + fbidColumn + " = ?) ");
    }

    /**
     * Stores the collaborators as given. Nothing is validated or called here, so each is first
     * used in the write methods.
     */
    public BootstrapEntityStore(BootstrapDatabase databaseProvider, EventLogger eventLogger, BootstrapDependencies nameAliasProvider, FbSharedPreferences preferences, ExperimentGate featureGates, ErrorReporter3 errorReporter, EntityIdLookup existingIdLookup, MemoryLookupManager memoryLookupManager) {
        this.databaseProvider = databaseProvider;
        this.eventLogger = eventLogger;
        this.nameAliasProvider = nameAliasProvider;
        this.preferences = preferences;
        this.featureGates = featureGates;
        this.errorReporter = errorReporter;
        this.existingIdLookup = existingIdLookup;
        this.memoryLookupManager = memoryLookupManager;
    }

    /**
     * SQLiteStatement.bindString rejects null, so this helper turns a null into an explicit NULL
     * bind. Every nullable text column of the entity insert and update goes through it.
     */
    private static void bindNullableString(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * fbid identifies the entity. The index rows are matched by the internal id that
     * buildDeleteQuery derives from it.
     */
    public static void deleteEntity(BootstrapEntityStore store, SQLiteDatabase database, String fbid) {
        // Order matters. The two index deletes find the internal id through a subquery, so they
        // run before the entities row is removed, and before the serialized row when the gate
        // makes that the subquery's source.
        database.execSQL(store.buildDeleteQuery("entities_data", EntityDataColumns.entityInternalId), new String[]{fbid});
        // Same subquery form as the line above, for the phonetic rows.
        database.execSQL(store.buildDeleteQuery("entities_phonetic_data", PhoneticDataColumns.entityInternalId), new String[]{fbid});
        // Direct match on fbid, removing every entities row that carries it.
        database.execSQL(store.buildDeleteQuery("entities", EntityColumns.fbid), new String[]{fbid});
        // Removed last, because with the serialized gate on it was the subquery's source for the
        // two index deletes. It runs whether or not that gate is on.
        database.delete("entities_serialized", StringFormat.concat2(SerializedEntityColumns.fbid.name, " = ?"), new String[]{fbid});
    }

    /**
     * Writes one entities_data row per index term and one entities_phonetic_data row per phonetic
     * code of the name's tokens, all under internalId. insertEntities supplies and closes both
     * statements. Each execution here rebinds both indices, so nothing leaks from the previous
     * row.
     */
    private void insertDataAndPhonetics(PageResult pageResult, long internalId, SQLiteStatement dataStatement, SQLiteStatement phoneticStatement) {
        // An entity with no index terms gets no data rows; a null term is stored as a row with a
        // NULL blob rather than skipped.
        Iterator it = pageResult.getIndexTerms().iterator();
        while (it.hasNext()) {
            String indexTerm = (String) it.next();
            dataStatement.bindLong(1, internalId);
            if (indexTerm == null) {
                dataStatement.bindNull(2);
            } else {
                // IndexEncoding.toBytes produces the stored blob for each term.
                dataStatement.bindBlob(2, IndexEncoding.toBytes(indexTerm));
            }
            dataStatement.executeInsert();
        }
        String name = pageResult.getName();
        // Without a name, no phonetic rows are written for the entity.
        if (name != null) {
            BootstrapDependencies bootstrapDependencies = this.nameAliasProvider;
            // tokenize decides the token boundaries. Each token is then encoded on its own, and
            // the codes are collected in token order.
            ImmutableCollection nameTokens = bootstrapDependencies.source.tokenize(name);
            ImmutableList.Builder phoneticCodes = ImmutableList.builder();
            Iterator it2 = nameTokens.iterator();
            while (it2.hasNext()) {
                String token = (String) it2.next();
                // Tokens of three or more characters are encoded inline below. Shorter ones go
                // through bootstrapDependencies.extra.
                if (token.length() >= 3) {
                    // Double Metaphone encoding of the token, primary code only
                    String value = null;
                    // Length was tested on the untrimmed token, so a token such as " ab " (length
                    // 4) takes this path and is coded from "AB".
                    if (token != null) {
                        String trimmed = token.trim();
                        if (trimmed.length() != 0) {
                            // Uppercasing with Locale.ENGLISH keeps the letter comparisons below
                            // independent of the device locale.
                            value = trimmed.toUpperCase(Locale.ENGLISH);
                        }
                    }
                    String encoded;
                    if (value != null) {
                        int slavoGermanic;
                        // slavoGermanic is 1 when value contains either of the two single
                        // characters passed by code, or "CZ", or "WITZ". It steers the G, J, R, S
                        // and Z rules below.
                        if (value.indexOf(87) <= -1 && value.indexOf(75) <= -1 && value.indexOf("CZ") <= -1) {
                            int indexOf = value.indexOf("WITZ");
                            slavoGermanic = 0;
                            if (indexOf > -1) {
                                slavoGermanic = 1;
                            }
                        } else {
                            slavoGermanic = 1;
                        }
                        // index starts at 0, or at 1 when value begins with any entry of
                        // SILENT_STARTS, so the loop does not visit that first letter.
                        int index = 0;
                        int prefixIndex = 0;
                        while (true) {
                            String[] silentStarts = DoubleMetaphone.SILENT_STARTS;
                            if (prefixIndex >= silentStarts.length) {
                                break;
                            }
                            if (value.startsWith(silentStarts[prefixIndex])) {
                                index = 1;
                                break;
                            }
                            prefixIndex++;
                        }
                        // Collects the codes; only result.primary is read when the walk ends.
                        DoubleMetaphoneResult result = new DoubleMetaphoneResult(20);
                        while (true) {
                            int complete;
                            // The loop stops as soon as both primary and alternate have reached
                            // result.maxLength. A full primary alone does not stop it while the
                            // alternate is shorter.
                            if (result.primary.length() >= result.maxLength) {
                                int alternateLength = result.alternate.length();
                                int maxLength = result.maxLength;
                                complete = 1;
                                if (alternateLength < maxLength) {
                                    complete = 0;
                                }
                            } else {
                                complete = 0;
                            }
                            if (complete != 0) {
                                break;
                            }
                            // The other exit: index has passed the last character. Rules may move
                            // index by up to four, so it can overshoot last.
                            int length = value.length();
                            int last = length - 1;
                            if (index > last) {
                                break;
                            }
                            // These nested labeled blocks decide how far index moves after a
                            // letter is coded. "break advanceOne" moves one character.
                            // "break useNext" sets index to next. "break advanceThree" uses index
                            // + 3. "break useNextSingle" sets index to nextSingle. "break
                            // advanceTwoSingle" uses index + 2. A plain "break" out of the switch
                            // sets next to index + 2, so a doubled letter is consumed
                            // with the first. Cases that "continue" have already set index
                            // themselves. Moving a break to another label changes which letters
                            // get skipped.
                            advanceOne: {
                                int next;
                                useNext: {
                                    advanceThree: {
                                        int nextSingle;
                                        useNextSingle: {
                                            advanceTwoSingle: {
                                                int following;
                                                // Each case codes the letter at index and chooses
                                                // the next index. The positions given to
                                                // DoubleMetaphone.charAt and contains can fall
                                                // before 0 or past the end near the word's edges.
                                                switch (value.charAt(index)) {
                                                    // Vowels, and Y, are coded only as the first letter,
                                                    // always as 'A'; later ones are skipped with one
                                                    // step.
                                                    case 'A':
                                                    case 'E':
                                                    case 'I':
                                                    case 'O':
                                                    case 'U':
                                                    case 'Y':
                                                        if (index == 0) {
                                                            result.append('A');
                                                        }
                                                        break advanceOne;
                                                    // B is coded P, and a doubled BB is consumed in one
                                                    // step of two. Example: in "ABBA", index 1 appends P
                                                    // and moves to 3.
                                                    case 'B':
                                                        result.append('P');
                                                        following = index + 1;
                                                        if (DoubleMetaphone.charAt(value, following) == 'B') {
                                                            index += 2;
                                                            continue;
                                                        }
                                                        index = following;
                                                        continue;
                                                    case 'C':
                                                        {
                                                            int germanicC;
                                                            if (!DoubleMetaphone.contains(value, index, 4, "CHIA")) {
                                                                germanicC = 0;
                                                                if (index > 1) {
                                                                    int twoBefore = index - 2;
                                                                    if (!DoubleMetaphone.isVowel(DoubleMetaphone.charAt(value, twoBefore))
                                                                            && DoubleMetaphone.contains(value, index - 1, 3, "ACH")) {
                                                                        char afterNext = DoubleMetaphone.charAt(value, index + 2);
                                                                        if (afterNext != 'I' && afterNext != 'E' || DoubleMetaphone.containsEither(value, twoBefore, 6,
                                                                                "BACHER", "MACHER")) {
                                                                            germanicC = 1;
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                germanicC = 1;
                                                            }
                                                            if (germanicC == 0) {
                                                                // CAESAR at the start codes S and moves two.
                                                                if (index == 0 && DoubleMetaphone.contains(value, index, 6, "CAESAR")) {
                                                                    result.append('S');
                                                                    index += 2;
                                                                    continue;
                                                                }
                                                                // Every CH outcome below appends a code and then
                                                                // moves two.
                                                                if (DoubleMetaphone.contains(value, index, 2, "CH")) {
                                                                    // CHAE after the first letter codes K, with X as the
                                                                    // alternate.
                                                                    if (index > 0 && DoubleMetaphone.contains(value, index, 4, "CHAE")) {
                                                                        result.appendPair('K', 'X');
                                                                    } else {
                                                                        int chGreek = 0;
                                                                        // chGreek covers a leading CH followed by HARAC,
                                                                        // HARIS, HOR, HYM, HIA or HEM, except CHORE; it
                                                                        // codes K.
                                                                        if (index == 0 && (DoubleMetaphone.containsEither(value, 1, 5, "HARAC",
                                                                                "HARIS") || DoubleMetaphone.containsAny(value, 1, 3,
                                                                                new String[]{"HOR", "HYM", "HIA", "HEM"}))
                                                                                && !DoubleMetaphone.contains(value, 0, 5, "CHORE")) {
                                                                            chGreek = 1;
                                                                        }
                                                                        if (chGreek == 0) {
                                                                            int chGermanic = 0;
                                                                            // chGermanic holds for words starting VAN , VON  or
                                                                            // SCH, and when ORCHES, ARCHIT or ORCHID starts two
                                                                            // back. It also holds when T or S follows the CH, or
                                                                            // when the CH is first or after A, O, U or E and is
                                                                            // followed by a CH_K_FOLLOWERS entry or ends the
                                                                            // word. It codes K.
                                                                            if (!DoubleMetaphone.containsEither(value, 0, 4, "VAN ", "VON ")
                                                                                    && !DoubleMetaphone.contains(value, 0, 3, "SCH")
                                                                                    && !DoubleMetaphone.containsAny(value, index - 2, 6,
                                                                                    new String[]{"ORCHES", "ARCHIT",
                                                                                    "ORCHID"})) {
                                                                                int twoAhead = index + 2;
                                                                                if (DoubleMetaphone.containsEither(value, twoAhead, 1, "T", "S")
                                                                                        || (DoubleMetaphone.containsAny(value, index - 1, 1,
                                                                                        new String[]{"A", "O", "U", "E"})
                                                                                        || index == 0) && (DoubleMetaphone.containsAny(value, twoAhead, 1,
                                                                                        DoubleMetaphone.CH_K_FOLLOWERS) || index + 1 == length - 1)) {
                                                                                    chGermanic = 1;
                                                                                }
                                                                            } else {
                                                                                chGermanic = 1;
                                                                            }
                                                                            if (chGermanic == 0) {
                                                                                // Any other CH codes X at the start, K after an
                                                                                // initial MC, and X with K as alternate elsewhere.
                                                                                if (index <= 0) {
                                                                                    result.append('X');
                                                                                } else if (!DoubleMetaphone.contains(value, 0, 2, "MC")) {
                                                                                    result.appendPair('X', 'K');
                                                                                } else {
                                                                                    result.append('K');
                                                                                }
                                                                            } else {
                                                                                result.append('K');
                                                                            }
                                                                        } else {
                                                                            result.append('K');
                                                                        }
                                                                    }
                                                                    index += 2;
                                                                    continue;
                                                                }
                                                                // CZ not inside WICZ codes S with X as alternate and
                                                                // moves two.
                                                                if (DoubleMetaphone.contains(value, index, 2, "CZ")
                                                                        && !DoubleMetaphone.contains(value, index - 2, 4, "WICZ")) {
                                                                    result.appendPair('S', 'X');
                                                                    index += 2;
                                                                    continue;
                                                                }
                                                                // next is index + 1 here, and is reused by the CC
                                                                // and plain hard C rules below when they move one.
                                                                next = index + 1;
                                                                // When the three letters after this C spell CIA, the
                                                                // group codes X and moves three.
                                                                if (DoubleMetaphone.contains(value, next, 3, "CIA")) {
                                                                    result.append('X');
                                                                    index += 3;
                                                                    continue;
                                                                }
                                                                // CC, unless it follows an initial M: before I, E or
                                                                // H (but not HU) it codes KS after an initial A or
                                                                // inside UCCEE or UCCES, else X, and moves three;
                                                                // otherwise it codes K and moves two. Example
                                                                // "ACCENT": index 1, the letter at 3 is E and the
                                                                // first letter is A, so KS is appended and index
                                                                // becomes 4.
                                                                if (DoubleMetaphone.contains(value, index, 2, "CC")
                                                                        && (index != 1 || DoubleMetaphone.charAt(value, 0) != 'M')) {
                                                                    next = index + 2;
                                                                    if (DoubleMetaphone.containsAny(value, next, 1, new String[]{"I", "E", "H"})
                                                                            && !DoubleMetaphone.contains(value, next, 2, "HU")) {
                                                                        if (index == 1 && DoubleMetaphone.charAt(value, 0) == 'A'
                                                                                || DoubleMetaphone.containsEither(value, index - 1, 5, "UCCEE",
                                                                                "UCCES")) {
                                                                            DoubleMetaphoneResult.appendPrimaryText(result, "KS");
                                                                            DoubleMetaphoneResult.appendAlternateText(result, "KS");
                                                                            break advanceThree;
                                                                        }
                                                                        result.append('X');
                                                                        break advanceThree;
                                                                    }
                                                                    result.append('K');
                                                                    break useNext;
                                                                }
                                                                // CK, CG and CQ skip this block and reach the
                                                                // K-and-two rule after it.
                                                                if (!DoubleMetaphone.containsAny(value, index, 2, new String[]{"CK", "CG", "CQ"})) {
                                                                    if (!DoubleMetaphone.containsAny(value, index, 2,
                                                                            new String[]{"CI", "CE", "CY"})) {
                                                                        // A plain hard C codes K. A space followed by C, Q
                                                                        // or G moves three; a following C, K or Q (but not
                                                                        // CE or CI) moves two; anything else moves one via
                                                                        // next.
                                                                        result.append('K');
                                                                        if (!DoubleMetaphone.containsAny(value, next, 2,
                                                                                new String[]{" C", " Q", " G"})) {
                                                                            if (DoubleMetaphone.containsAny(value, next, 1,
                                                                                    new String[]{"C", "K", "Q"})
                                                                                    && !DoubleMetaphone.containsEither(value, next, 2, "CE", "CI")) {
                                                                                index += 2;
                                                                                continue;
                                                                            }
                                                                            break useNext;
                                                                        }
                                                                        index += 3;
                                                                        continue;
                                                                    }
                                                                    // CIO, CIE and CIA code S with X as alternate; any
                                                                    // other CI, CE or CY codes S. Both move two.
                                                                    if (DoubleMetaphone.containsAny(value, index, 3,
                                                                            new String[]{"CIO", "CIE", "CIA"})) {
                                                                        result.appendPair('S', 'X');
                                                                        index += 2;
                                                                        continue;
                                                                    }
                                                                    result.append('S');
                                                                    index += 2;
                                                                    continue;
                                                                }
                                                            }
                                                            // Reached by germanicC and by CK, CG and CQ.
                                                            result.append('K');
                                                            index += 2;
                                                            continue;
                                                        }
                                                    // DG before I, E or Y codes J and moves three; other
                                                    // DG codes TK and moves two. DT or DD codes T and
                                                    // moves two, and a single D codes T and moves one.
                                                    // Example "EDGE": D at 1 with G then E, so J, and
                                                    // index becomes 4.
                                                    case 'D':
                                                        if (DoubleMetaphone.contains(value, index, 2, "DG")) {
                                                            next = index + 2;
                                                            if (DoubleMetaphone.containsAny(value, next, 1, new String[]{"I", "E", "Y"})) {
                                                                result.append('J');
                                                                next = index + 3;
                                                                break useNext;
                                                            }
                                                            DoubleMetaphoneResult.appendPrimaryText(result, "TK");
                                                            DoubleMetaphoneResult.appendAlternateText(result, "TK");
                                                            break useNext;
                                                        }
                                                        if (DoubleMetaphone.containsEither(value, index, 2, "DT", "DD")) {
                                                            result.append('T');
                                                            next = 2 + index;
                                                            break useNext;
                                                        }
                                                        result.append('T');
                                                        next = index + 1;
                                                        break useNext;
                                                    // F follows the same pattern as B: code F and take a
                                                    // doubled FF in one step.
                                                    case 'F':
                                                        result.append('F');
                                                        following = index + 1;
                                                        if (DoubleMetaphone.charAt(value, following) == 'F') {
                                                            index += 2;
                                                            continue;
                                                        }
                                                        index = following;
                                                        continue;
                                                    case 'G':
                                                        {
                                                            // gNext defaults to index + 1 and is where the loop
                                                            // resumes. Each branch that consumes a second letter
                                                            // sets it to index + 2.
                                                            int gNext = index + 1;
                                                            gDone: {
                                                                int fallback;
                                                                // Non-GH cases: GN first, then GLI, then the general
                                                                // G rules.
                                                                if (DoubleMetaphone.charAt(value, gNext) != 'H') {
                                                                    if (DoubleMetaphone.charAt(value, gNext) == 'N') {
                                                                        // GN at index 1 after a leading vowel, outside
                                                                        // slavoGermanic words, codes KN with N as alternate.
                                                                        // Otherwise it codes N with KN as alternate, unless
                                                                        // EY follows or the word is slavoGermanic, which
                                                                        // gives KN for both.
                                                                        if (index == 1 && DoubleMetaphone.isVowel(DoubleMetaphone.charAt(value, 0)) && slavoGermanic == 0) {
                                                                            DoubleMetaphoneResult.appendPrimaryText(result, "KN");
                                                                            DoubleMetaphoneResult.appendAlternateText(result, "N");
                                                                        } else if (!DoubleMetaphone.contains(value, index + 2, 2, "EY")
                                                                                && DoubleMetaphone.charAt(value, gNext) != 'Y' && slavoGermanic == 0) {
                                                                            DoubleMetaphoneResult.appendPrimaryText(result, "N");
                                                                            DoubleMetaphoneResult.appendAlternateText(result, "KN");
                                                                        } else {
                                                                            DoubleMetaphoneResult.appendPrimaryText(result, "KN");
                                                                            DoubleMetaphoneResult.appendAlternateText(result, "KN");
                                                                        }
                                                                        gNext = index + 2;
                                                                    } else if (DoubleMetaphone.contains(value, gNext, 2, "LI") && slavoGermanic == 0) {
                                                                        DoubleMetaphoneResult.appendPrimaryText(result, "KL");
                                                                        DoubleMetaphoneResult.appendAlternateText(result, "L");
                                                                        gNext = index + 2;
                                                                    } else {
                                                                        // fallback holds a character code that the IER rule
                                                                        // below appends as it is.
                                                                        fallback = 74;
                                                                        // A leading G before Y or a G_SOFT_PAIRS entry skips
                                                                        // this block to the else branch, which codes K with
                                                                        // J as alternate and moves two.
                                                                        if (index != 0 || DoubleMetaphone.charAt(value, gNext) != 'Y'
                                                                                && !DoubleMetaphone.containsAny(value, gNext, 2, DoubleMetaphone.G_SOFT_PAIRS)) {
                                                                            if ((DoubleMetaphone.contains(value, gNext, 2, "ER")
                                                                                    || DoubleMetaphone.charAt(value, gNext) == 'Y')
                                                                                    && !DoubleMetaphone.containsAny(value, 0, 6,
                                                                                    new String[]{"DANGER", "RANGER",
                                                                                    "MANGER"})) {
                                                                                int previous = index - 1;
                                                                                if (!DoubleMetaphone.containsEither(value, previous, 1, "E", "I")
                                                                                        && !DoubleMetaphone.containsEither(value, previous, 3, "RGY", "OGY")) {
                                                                                    result.appendPair('K', 'J');
                                                                                    gNext = index + 2;
                                                                                    break gDone;
                                                                                }
                                                                            }
                                                                            if (!DoubleMetaphone.containsAny(value, gNext, 1,
                                                                                    new String[]{"E", "I", "Y"})
                                                                                    && !DoubleMetaphone.containsEither(value, index - 1, 4, "AGGI",
                                                                                    "OGGI")) {
                                                                                if (DoubleMetaphone.charAt(value, gNext) == 'G') {
                                                                                    gNext = index + 2;
                                                                                    result.append('K');
                                                                                } else {
                                                                                    result.append('K');
                                                                                }
                                                                            } else {
                                                                                // Soft G codes K in VAN, VON or SCH words or before
                                                                                // ET, the fallback character before IER, and J with
                                                                                // K as alternate otherwise. All of these move two.
                                                                                if (!DoubleMetaphone.containsEither(value, 0, 4, "VAN ", "VON ")
                                                                                        && !DoubleMetaphone.contains(value, 0, 3, "SCH")
                                                                                        && !DoubleMetaphone.contains(value, gNext, 2, "ET")) {
                                                                                    if (!DoubleMetaphone.contains(value, gNext, 3, "IER")) {
                                                                                        result.appendPair('J', 'K');
                                                                                    } else {
                                                                                        result.append((char) fallback);
                                                                                    }
                                                                                } else {
                                                                                    result.append('K');
                                                                                }
                                                                                gNext = index + 2;
                                                                            }
                                                                        } else {
                                                                            result.appendPair('K', 'J');
                                                                            gNext = index + 2;
                                                                        }
                                                                    }
                                                                } else {
                                                                    // GH: at the start it codes J when the third letter
                                                                    // is I, else K, and moves to 2. After a non-vowel it
                                                                    // appends the fallback character set here and moves
                                                                    // two.
                                                                    int position = index;
                                                                    fallback = 75;
                                                                    if (index <= 0 || DoubleMetaphone.isVowel(DoubleMetaphone.charAt(value, index - 1))) {
                                                                        if (index == 0) {
                                                                            gNext = 2;
                                                                            if (DoubleMetaphone.charAt(value, 2) == 'I') {
                                                                                result.append('J');
                                                                            } else {
                                                                                result.append('K');
                                                                            }
                                                                        } else {
                                                                            if ((position <= 1 || !DoubleMetaphone.containsAny(value, index - 2, 1,
                                                                                    new String[]{"B", "H", "D"})) && (position
                                                                                    <= 2 || !DoubleMetaphone.containsAny(value, index - 3, 1,
                                                                                    new String[]{"B", "H", "D"})) && (position
                                                                                    <= 3
                                                                                    || !DoubleMetaphone.containsEither(value, index - 4, 1, "B", "H"))) {
                                                                                if (position > 2 && DoubleMetaphone.charAt(value, index - 1) == 'U'
                                                                                        && DoubleMetaphone.containsAny(value, index - 3, 1,
                                                                                        new String[]{"C", "G", "L", "R", "T"})) {
                                                                                    result.append('F');
                                                                                } else if (index > 0 && DoubleMetaphone.charAt(value, index - 1) != 'I') {
                                                                                    result.append((char) fallback);
                                                                                }
                                                                            }
                                                                            gNext = index + 2;
                                                                        }
                                                                    } else {
                                                                        result.append((char) fallback);
                                                                        gNext = index + 2;
                                                                    }
                                                                }
                                                            }
                                                            // Every G path resumes at gNext.
                                                            index = gNext;
                                                            continue;
                                                        }
                                                    // H is coded only at the start or after a vowel, and
                                                    // only when a vowel follows; it then moves two.
                                                    // Otherwise it is skipped with one step.
                                                    case 'H':
                                                        if (index != 0 && !DoubleMetaphone.isVowel(DoubleMetaphone.charAt(value, index - 1))
                                                                || !DoubleMetaphone.isVowel(DoubleMetaphone.charAt(value, index + 1))) {
                                                            break advanceOne;
                                                        }
                                                        result.append('H');
                                                        index += 2;
                                                        continue;
                                                    case 'J':
                                                        // This branch handles J outside JOSE and SAN words;
                                                        // the block after it handles those.
                                                        if (!DoubleMetaphone.contains(value, index, 4, "JOSE") && !DoubleMetaphone.contains(value, 0, 4, "SAN ")) {
                                                            jDone: {
                                                                // A leading J codes J with A as alternate. After a
                                                                // vowel and before A or O, outside slavoGermanic
                                                                // words, it codes J with H. At the end it codes J
                                                                // with a space as alternate, and elsewhere J, unless
                                                                // a J_FOLLOWERS entry follows or S, K or L precedes.
                                                                if (index == 0 && !DoubleMetaphone.contains(value, index, 4, "JOSE")) {
                                                                    result.appendPair('J', 'A');
                                                                } else {
                                                                    int previous = index - 1;
                                                                    if (DoubleMetaphone.isVowel(DoubleMetaphone.charAt(value, previous)) && slavoGermanic == 0) {
                                                                        int nextIndex = index + 1;
                                                                        if (DoubleMetaphone.charAt(value, nextIndex) == 'A'
                                                                                || DoubleMetaphone.charAt(value, nextIndex) == 'O') {
                                                                            result.appendPair('J', 'H');
                                                                            break jDone;
                                                                        }
                                                                    }
                                                                    if (index == length - 1) {
                                                                        result.appendPair('J', ' ');
                                                                    } else if (!DoubleMetaphone.containsAny(value, index + 1, 1, DoubleMetaphone.J_FOLLOWERS)
                                                                            && !DoubleMetaphone.containsAny(value, previous, 1,
                                                                            new String[]{"S", "K", "L"})) {
                                                                        result.append('J');
                                                                    }
                                                                }
                                                            }
                                                            // JJ moves two, a single J one.
                                                            nextSingle = index + 1;
                                                            if (DoubleMetaphone.charAt(value, nextSingle) == 'J') {
                                                                break advanceTwoSingle;
                                                            }
                                                            break useNextSingle;
                                                        }
                                                        // In JOSE or SAN words, J codes H when it starts a
                                                        // word whose fifth character is a space, when the
                                                        // word has four letters, or after a leading SAN;
                                                        // otherwise J with H as alternate. Example: "JOSE"
                                                        // has length 4, so H, then one step.
                                                        if (index == 0 && DoubleMetaphone.charAt(value, 4) == ' ' || length == 4
                                                                || DoubleMetaphone.contains(value, 0, 4, "SAN ")) {
                                                            result.append('H');
                                                        } else {
                                                            result.appendPair('J', 'H');
                                                        }
                                                        nextSingle = index + 1;
                                                        break useNextSingle;
                                                    // K, like Q below, codes K and takes a doubled
                                                    // letter in one step.
                                                    case 'K':
                                                        result.append('K');
                                                        following = index + 1;
                                                        if (DoubleMetaphone.charAt(value, following) == 'K') {
                                                            index += 2;
                                                            continue;
                                                        }
                                                        index = following;
                                                        continue;
                                                    // A doubled LL codes L and moves two. The spanishLl
                                                    // test (ILLO, ILLA or ALLE three from the end, or
                                                    // ALLE with an A, O, AS or OS ending) writes the L
                                                    // straight into result.primary when it has room,
                                                    // leaving the alternate untouched.
                                                    case 'L':
                                                        following = index + 1;
                                                        if (DoubleMetaphone.charAt(value, following) == 'L') {
                                                            int spanishLl = 1;
                                                            if ((index != length - 3 || !DoubleMetaphone.containsAny(value, index - 1, 4,
                                                                    new String[]{"ILLO", "ILLA", "ALLE"}))
                                                                    && (!DoubleMetaphone.containsEither(value, length - 2, 2, "AS", "OS")
                                                                    && !DoubleMetaphone.containsEither(value, length - 1, 1, "A", "O")
                                                                    || !DoubleMetaphone.contains(value, index - 1, 4, "ALLE"))) {
                                                                spanishLl = 0;
                                                            }
                                                            if (spanishLl != 0) {
                                                                if (result.primary.length() < result.maxLength) {
                                                                    result.primary.append('L');
                                                                }
                                                            } else {
                                                                result.append('L');
                                                            }
                                                            following = index + 2;
                                                            index = following;
                                                            continue;
                                                        }
                                                        result.append('L');
                                                        index = following;
                                                        continue;
                                                    // M codes M and moves two for MM, or inside UMB when
                                                    // the B ends the word or ER follows it. Example
                                                    // "THUMB": M at 3, UMB starts at 2 and the B at 4 is
                                                    // last, so index jumps to 5 and the loop ends.
                                                    case 'M':
                                                        {
                                                            result.append('M');
                                                            int mNext = index + 1;
                                                            char nextChar = DoubleMetaphone.charAt(value, mNext);
                                                            int doubled = 1;
                                                            if (nextChar != 'M' && (!DoubleMetaphone.contains(value, index - 1, 3, "UMB")
                                                                    || mNext != length - 1 && !DoubleMetaphone.contains(value, index + 2, 2, "ER"))) {
                                                                doubled = 0;
                                                            }
                                                            if (doubled != 0) {
                                                                index += 2;
                                                                continue;
                                                            }
                                                            break advanceOne;
                                                        }
                                                    // N codes N; NN moves two, a single N one.
                                                    case 'N':
                                                        result.append('N');
                                                        nextSingle = index + 1;
                                                        if (DoubleMetaphone.charAt(value, nextSingle) == 'N') {
                                                            index += 2;
                                                            continue;
                                                        }
                                                        break useNextSingle;
                                                    // PH codes F and moves two. Otherwise P is coded,
                                                    // moving two over a following P or B and one
                                                    // otherwise.
                                                    case 'P':
                                                        next = index + 1;
                                                        if (DoubleMetaphone.charAt(value, next) == 'H') {
                                                            result.append('F');
                                                            index += 2;
                                                            continue;
                                                        }
                                                        result.append('P');
                                                        if (DoubleMetaphone.containsEither(value, next, 1, "P", "B")) {
                                                            break;
                                                        }
                                                        break useNext;
                                                    case 'Q':
                                                        result.append('K');
                                                        following = index + 1;
                                                        if (DoubleMetaphone.charAt(value, following) == 'Q') {
                                                            index += 2;
                                                            continue;
                                                        }
                                                        index = following;
                                                        continue;
                                                    // A final R after IE, outside ME or MA four back and
                                                    // outside slavoGermanic words, goes only to the
                                                    // alternate; any other R codes R. RR moves two.
                                                    case 'R':
                                                        if (index == last && slavoGermanic == 0 && DoubleMetaphone.contains(value, index - 2, 2, "IE")
                                                                && !DoubleMetaphone.containsEither(value, index - 4, 2, "ME", "MA")) {
                                                            result.appendAlternate('R');
                                                        } else {
                                                            result.append('R');
                                                        }
                                                        nextSingle = index + 1;
                                                        if (DoubleMetaphone.charAt(value, nextSingle) == 'R') {
                                                            break advanceTwoSingle;
                                                        }
                                                        break useNextSingle;
                                                    // S within ISL or YSL is silent: control drops to
                                                    // the end of the case and moves one with nothing
                                                    // appended.
                                                    case 'S':
                                                        if (!DoubleMetaphone.containsEither(value, index - 1, 3, "ISL", "YSL")) {
                                                            // SUGAR at the start codes X with S as alternate,
                                                            // then moves one.
                                                            if (index != 0 || !DoubleMetaphone.contains(value, index, 5, "SUGAR")) {
                                                                // SH codes X, or S before HEIM, HOEK, HOLM or HOLZ,
                                                                // then moves two through the plain break.
                                                                if (DoubleMetaphone.contains(value, index, 2, "SH")) {
                                                                    if (DoubleMetaphone.containsAny(value, index + 1, 4,
                                                                            new String[]{"HEIM", "HOEK", "HOLM", "HOLZ"})) {
                                                                        result.append('S');
                                                                        break;
                                                                    }
                                                                    result.append('X');
                                                                    break;
                                                                }
                                                                // SIO, SIA and SIAN skip this block and code S in
                                                                // slavoGermanic words, or S with X as alternate
                                                                // otherwise, moving three.
                                                                if (!DoubleMetaphone.containsEither(value, index, 3, "SIO", "SIA")
                                                                        && !DoubleMetaphone.contains(value, index, 4, "SIAN")) {
                                                                    // A leading S before M, N, L or W, or any S before
                                                                    // Z, codes S with X as alternate. It moves two over
                                                                    // that Z and one otherwise.
                                                                    if (index != 0 || !DoubleMetaphone.containsAny(value, 1, 1,
                                                                            new String[]{"M", "N", "L", "W"})) {
                                                                        next = index + 1;
                                                                        if (!DoubleMetaphone.contains(value, next, 1, "Z")) {
                                                                            // Every SC group moves three. SCH codes X, or X with
                                                                            // S as alternate at the start before a non-vowel
                                                                            // other than W. It codes X with SK before ER or EN,
                                                                            // and SK before OO, UY, ED or EM. SCI, SCE and SCY
                                                                            // code S, and any other SC codes SK.
                                                                            if (DoubleMetaphone.contains(value, index, 2, "SC")) {
                                                                                int afterSc = index + 2;
                                                                                if (DoubleMetaphone.charAt(value, afterSc) == 'H') {
                                                                                    int afterSch = index + 3;
                                                                                    if (!DoubleMetaphone.containsAny(value, afterSch, 2,
                                                                                            new String[]{"OO", "ER", "EN", "UY",
                                                                                            "ED", "EM"})) {
                                                                                        if (index == 0 && !DoubleMetaphone.isVowel(DoubleMetaphone.charAt(value, 3))
                                                                                                && DoubleMetaphone.charAt(value, 3) != 'W') {
                                                                                            result.appendPair('X', 'S');
                                                                                            break advanceThree;
                                                                                        }
                                                                                        result.append('X');
                                                                                        break advanceThree;
                                                                                    }
                                                                                    if (DoubleMetaphone.containsEither(value, afterSch, 2, "ER", "EN")) {
                                                                                        DoubleMetaphoneResult.appendPrimaryText(result, "X");
                                                                                        DoubleMetaphoneResult.appendAlternateText(result, "SK");
                                                                                        break advanceThree;
                                                                                    }
                                                                                } else if (DoubleMetaphone.containsAny(value, afterSc, 1,
                                                                                        new String[]{"I", "E", "Y"})) {
                                                                                    result.append('S');
                                                                                    break advanceThree;
                                                                                }
                                                                                DoubleMetaphoneResult.appendPrimaryText(result, "SK");
                                                                                DoubleMetaphoneResult.appendAlternateText(result, "SK");
                                                                                break advanceThree;
                                                                            }
                                                                            // A final S after AI or OI goes only to the
                                                                            // alternate; any other S codes S. Both move two over
                                                                            // a following S or Z and one otherwise.
                                                                            if (index == length - 1
                                                                                    && DoubleMetaphone.containsEither(value, index - 2, 2, "AI", "OI")) {
                                                                                result.appendAlternate('S');
                                                                            } else {
                                                                                result.append('S');
                                                                            }
                                                                            if (DoubleMetaphone.containsEither(value, next, 1, "S", "Z")) {
                                                                                break;
                                                                            }
                                                                            break useNext;
                                                                        }
                                                                    }
                                                                    result.appendPair('S', 'X');
                                                                    next = index + 1;
                                                                    if (DoubleMetaphone.contains(value, next, 1, "Z")) {
                                                                        break;
                                                                    }
                                                                    break useNext;
                                                                }
                                                                if (slavoGermanic != 0) {
                                                                    result.append('S');
                                                                    break advanceThree;
                                                                }
                                                                result.appendPair('S', 'X');
                                                                break advanceThree;
                                                            }
                                                            result.appendPair('X', 'S');
                                                        }
                                                        next = index + 1;
                                                        break useNext;
                                                    // TION, TIA and TCH code X and move three. TH and
                                                    // TTH code '0' with T as alternate and move two;
                                                    // they code T alone before OM or AM, or in VAN, VON
                                                    // or SCH words. Any other T codes T, moving two over
                                                    // a following T or D.
                                                    case 'T':
                                                        {
                                                            int tNext;
                                                            if (!DoubleMetaphone.contains(value, index, 4, "TION")
                                                                    && !DoubleMetaphone.containsEither(value, index, 3, "TIA", "TCH")) {
                                                                if (!DoubleMetaphone.contains(value, index, 2, "TH")
                                                                        && !DoubleMetaphone.contains(value, index, 3, "TTH")) {
                                                                    result.append('T');
                                                                    tNext = index + 1;
                                                                    if (DoubleMetaphone.containsEither(value, tNext, 1, "T", "D")) {
                                                                        tNext = index + 2;
                                                                    }
                                                                } else {
                                                                    tNext = index + 2;
                                                                    if (!DoubleMetaphone.containsEither(value, tNext, 2, "OM", "AM")
                                                                            && !DoubleMetaphone.containsEither(value, 0, 4, "VAN ", "VON ")
                                                                            && !DoubleMetaphone.contains(value, 0, 3, "SCH")) {
                                                                        result.appendPair('0', 'T');
                                                                    } else {
                                                                        result.append('T');
                                                                    }
                                                                }
                                                            } else {
                                                                result.append('X');
                                                                tNext = index + 3;
                                                            }
                                                            index = tNext;
                                                            continue;
                                                        }
                                                    // V codes F and takes a doubled VV in one step.
                                                    case 'V':
                                                        result.append('F');
                                                        following = index + 1;
                                                        if (DoubleMetaphone.charAt(value, following) == 'V') {
                                                            index += 2;
                                                            continue;
                                                        }
                                                        index = following;
                                                        continue;
                                                    // step is the move for the two multi-letter W cases:
                                                    // two for WR, coded R, and four for WICZ or WITZ,
                                                    // coded TS with FX as alternate.
                                                    case 'W':
                                                        {
                                                            int step = 2;
                                                            if (DoubleMetaphone.contains(value, index, 2, "WR")) {
                                                                result.append('R');
                                                            } else {
                                                                // A leading W before a vowel codes A with F as
                                                                // alternate, and a leading WH codes A. Both resume
                                                                // at index 1, so the following letter is still
                                                                // coded.
                                                                if (index == 0 && (DoubleMetaphone.isVowel(DoubleMetaphone.charAt(value, 1))
                                                                        || DoubleMetaphone.contains(value, index, 2, "WH"))) {
                                                                    if (DoubleMetaphone.isVowel(DoubleMetaphone.charAt(value, 1))) {
                                                                        result.appendPair('A', 'F');
                                                                    } else {
                                                                        result.append('A');
                                                                    }
                                                                    index = 1;
                                                                    continue;
                                                                }
                                                                // A final W after a vowel, a W inside EWSKI, EWSKY,
                                                                // OWSKI or OWSKY, or any W in a word starting SCH
                                                                // goes to the alternate as F. These, and every other
                                                                // W not matched above, move one.
                                                                if (index == last && DoubleMetaphone.isVowel(DoubleMetaphone.charAt(value, index - 1))
                                                                        || DoubleMetaphone.containsAny(value, index - 1, 5,
                                                                        new String[]{"EWSKI", "EWSKY", "OWSKI", "OWSKY"})
                                                                        || DoubleMetaphone.contains(value, 0, 3, "SCH")) {
                                                                    result.appendAlternate('F');
                                                                    break advanceOne;
                                                                }
                                                                step = 4;
                                                                if (!DoubleMetaphone.containsEither(value, index, 4, "WICZ", "WITZ")) {
                                                                    break advanceOne;
                                                                }
                                                                DoubleMetaphoneResult.appendPrimaryText(result, "TS");
                                                                DoubleMetaphoneResult.appendAlternateText(result, "FX");
                                                            }
                                                            index += step;
                                                            continue;
                                                        }
                                                    // X at the start codes S and moves one. Elsewhere it
                                                    // codes KS, unless it ends the word after IAU, EAU,
                                                    // AU or OU, and it moves two over a following C or
                                                    // X.
                                                    case 'X':
                                                        if (index == 0) {
                                                            result.append('S');
                                                            following = 1;
                                                            index = following;
                                                            continue;
                                                        }
                                                        if (index != length - 1 || !DoubleMetaphone.containsEither(value, index - 3, 3, "IAU", "EAU")
                                                                && !DoubleMetaphone.containsEither(value, index - 2, 2, "AU", "OU")) {
                                                            DoubleMetaphoneResult.appendPrimaryText(result, "KS");
                                                            DoubleMetaphoneResult.appendAlternateText(result, "KS");
                                                        }
                                                        following = index + 1;
                                                        if (DoubleMetaphone.containsEither(value, following, 1, "C", "X")) {
                                                            following = index + 2;
                                                        }
                                                        index = following;
                                                        continue;
                                                    // ZH codes J and moves two. Otherwise Z codes S, or
                                                    // S with TS as alternate in two cases: when the next
                                                    // two letters are ZO, ZI or ZA, or in slavoGermanic
                                                    // words where the Z is neither first nor after T. ZZ
                                                    // moves two.
                                                    case 'Z':
                                                        next = index + 1;
                                                        if (DoubleMetaphone.charAt(value, next) == 'H') {
                                                            result.append('J');
                                                            index += 2;
                                                            continue;
                                                        }
                                                        if (!DoubleMetaphone.containsAny(value, next, 2, new String[]{"ZO", "ZI", "ZA"})
                                                                && (slavoGermanic == 0 || index <= 0 || DoubleMetaphone.charAt(value, index - 1) == 'T')) {
                                                            result.append('S');
                                                        } else {
                                                            DoubleMetaphoneResult.appendPrimaryText(result, "S");
                                                            DoubleMetaphoneResult.appendAlternateText(result, "TS");
                                                        }
                                                        if (DoubleMetaphone.charAt(value, next) == 'Z') {
                                                            break;
                                                        }
                                                        break useNext;
                                                    // Any other character, such as a digit or a space,
                                                    // is skipped with one step and adds no code.
                                                    default:
                                                        break advanceOne;
                                                }
                                                // Target of a plain break out of the switch, used by
                                                // the doubled-letter checks of P, S and Z.
                                                next = index + 2;
                                                break useNext;
                                            }
                                            nextSingle = index + 2;
                                        }
                                        index = nextSingle;
                                        continue;
                                    }
                                    next = index + 3;
                                }
                                index = next;
                                continue;
                            }
                            index++;
                        }
                        // Only the primary code is kept; the alternate built alongside it is
                        // discarded with result.
                        encoded = result.primary.toString();
                    } else {
                        encoded = null;
                    }
                    phoneticCodes.add(encoded);
                    continue;
                }
                // Tokens under three characters are encoded by the extra encoder instead of the
                // inline walk.
                phoneticCodes.add(bootstrapDependencies.extra.encode(token));
            }
            // Codes are inserted in token order, each as its own row under the same internal id,
            // so a repeated token produces repeated rows.
            Iterator it3 = phoneticCodes.build().iterator();
            while (it3.hasNext()) {
                String phoneticCode = (String) it3.next();
                if (phoneticCode != null) {
                    phoneticStatement.bindLong(1, internalId);
                    bindNullableString(phoneticStatement, 2, phoneticCode);
                    phoneticStatement.executeInsert();
                }
            }
        }
    }

    /**
     * Replaces the whole store with fetchResult and returns insertEntities' statistics, or an
     * empty map if the batch throws. The deletes and inserts share one transaction. On an
     * exception, setTransactionSuccessful is skipped and endTransaction rolls everything back,
     * deletes included, so the previous entities remain. The HAS_WRITTEN_ENTITIES flag is set to
     * true after the transaction on both outcomes.
     */
    public final ImmutableMap replaceAllEntities(BootstrapFetchResult fetchResult) {
        SQLiteDatabase database = ((DatabaseSupplier) this.databaseProvider).getDatabase();
        database.beginTransaction();
        // Six tables are emptied: entities, the serialized and both bindable tables, and both
        // index tables.
        database.delete("entities", null, null);
        database.delete("entities_serialized", null, null);
        database.delete("entities_nt_bindable_data", null, null);
        database.delete("entities_nt_bindable_views", null, null);
        database.delete("entities_data", null, null);
        database.delete("entities_phonetic_data", null, null);
        ((EventLoggerImpl) this.eventLogger).record(BootstrapLogKeys.SDK_VERSION, Integer.toString(Build.VERSION.SDK_INT));
        ImmutableList entities = fetchResult.entities;
        // Stays empty unless insertEntities returns normally.
        ImmutableMap result = RegularImmutableMap.EMPTY;
        try {
            // false selects the plain INSERT statements; the tables were emptied above within the
            // same transaction.
            result = insertEntities(this, database, entities, false);
            // Views are written only with the bindable gate on, after all entities.
            if (((GatekeeperStore) this.featureGates).isEnabled(288488658510452L)) {
                insertBindableViews(database, fetchResult.bindableViews);
            }
            // Marks the transaction to commit; skipped when any step above throws.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // Catches Exception only; an Error still passes through finally and propagates.
            this.errorReporter.report("INSERT_DB_BOOTSTRAP_ENTITY_FAIL", e);
        } finally {
            // Commits or rolls back, depending on whether setTransactionSuccessful ran.
            database.endTransaction();
        }
        PreferencesEditor editor = this.preferences.edit();
        editor.putBoolean(BootstrapPrefKeys.HAS_WRITTEN_ENTITIES, true);
        editor.commit();
        return result;
    }

    /**
     * Binds one bindable data row on the caller's statement and executes it; the statement must be
     * the if-absent form exactly when ifNotExists is true. bindString rejects null, so id, name
     * and typeName must be non-null. The returned row id is ignored.
     */
    public static void insertBindableData(PageResult pageResult, SQLiteStatement statement, boolean ifNotExists) {
        statement.bindString(1, pageResult.getId());
        statement.bindString(2, pageResult.getName());
        statement.bindString(3, pageResult.getTypeName());
        statement.bindDouble(4, pageResult.getCost());
        BindableData bindableData = pageResult.getBindableData();
        if (bindableData == null) {
            statement.bindNull(5);
        } else {
            // marshall returns the parcel's bytes as an array before recycle hands the parcel back
            // to the pool.
            Parcel parcel = Parcel.obtain();
            ParcelRuntime.write(parcel, bindableData);
            statement.bindBlob(5, parcel.marshall());
            parcel.recycle();
        }
        if (ifNotExists) {
            // The sixth placeholder of the if-absent form, the fbid tested by NOT EXISTS.
            statement.bindString(6, pageResult.getId());
        }
        statement.executeInsert();
    }
}
