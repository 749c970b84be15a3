/*
 * Declares the drafts database: one schema with a draft_story table whose columns come from
 * DraftStoryColumns. The table name is shared with the store's queries through DRAFT_STORY.
 */
package app.selfupdate;

import android.content.Context;

import com.google.common.collect.ImmutableList;

/**
 * The drafts database ("compost_db"): the draft_story table, one row per saved draft.
 */
public final class DraftDatabase extends DatabaseProvider {
    static final String DRAFT_STORY = "draft_story";

    private static final class Schema extends DatabaseSchema {
        Schema() {
            // The single draft_story table belongs to the schema named compost, at version 1.
            super("compost", 1, ImmutableList.of(new Table(DRAFT_STORY, columns())));
        }

        private static ImmutableList<Column> columns() {
            ImmutableList.Builder<Column> columns = ImmutableList.builder();
            // Columns follow DraftStoryColumns declaration order, so a new enum constant becomes a
            // new column.
            for (DraftStoryColumns column : DraftStoryColumns.values()) {
                columns.add(new Column(column.columnName, column.sqlType));
            }
            return columns.build();
        }
    }

    public DraftDatabase(Context context) {
        super(context, null, ImmutableList.of(new Schema()), "compost_db");
    }
}
