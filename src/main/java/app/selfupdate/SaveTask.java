/*
 * call looks up the database service through LazySingleton, takes its table from the provider,
 * writes the story's persistent data and returns story.A00. write fills one ContentValues row,
 * serializing the post parameters, the attempt info, the mutation result and the optimistic data
 * to JSON. It inserts the row with CONFLICT_REPLACE, so an existing row that clashes on a unique
 * key is deleted and replaced rather than failing the insert.
 */
package app.selfupdate;

import android.content.ContentValues;

import com.facebook.composer.publish.common.PendingStory;
import com.facebook.composer.publish.common.PendingStoryPersistentData;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Saves one pending story's row, its values as JSON, in place of the row it had.
 */
public final class SaveTask implements Callable<Object> {
    public final PendingStoryDbWriter writer;
    public final PendingStory story;

    public SaveTask(PendingStoryDbWriter writer, PendingStory story) {
        this.writer = writer;
        this.story = story;
    }

    @Override
    public Object call() throws IOException {
        PendingStoryDbService service = (PendingStoryDbService) LazySingleton.get(0, 41028, writer.$ul_mInjectionContext);
        write((PendingStoryTable) service.provider.get(), story.dbRepresentation);
        return story.A00;
    }

    /** Writes the row of the story's data. */
    public static void write(PendingStoryTable table, PendingStoryPersistentData data) throws IOException {
        JsonMapperHolder json = JsonMapperHolder.get();
        ContentValues values = new ContentValues();
        values.put(ColumnIndex.STORY_ID.column, data.A01().A03());
        values.put(ColumnIndex.STATE.column, data.state);
        values.put(ColumnIndex.POST_PARAMS.column, json.serialize(data.postParamsWrapper));
        values.put(ColumnIndex.ATTEMPT.column, json.serialize(data.publishAttemptInfo));
        // Optional parts that are absent are stored as SQL NULL instead of being serialized.
        values.put(ColumnIndex.MUTATION.column, data.mutationResult == null ? null : json.serialize(data.mutationResult));
        values.put(ColumnIndex.OPTIMISTIC.column, data.optimisticData == null ? null : json.serialize(data.optimisticData));
        // The publish step is stored as its enum constant name, so renaming a constant changes the
        // values written.
        values.put(ColumnIndex.EXTRA.column, data.publishStep == null ? null : data.publishStep.name());
        table.connection.getDatabase().insertWithOnConflict("pending_story", null, values,
                android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
    }
}
