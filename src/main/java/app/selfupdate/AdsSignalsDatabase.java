/*
 * Declares one schema, version 1, with a single table keyed by page id, and hands it to the
 * supplier base class for a database named ads_db.
 */
package app.selfupdate;

import android.content.Context;

import com.google.common.collect.ImmutableList;

/**
 * The ads database: one row per page with the last ad signal recorded for it (0 skipped or
 * re-enabled, 1 seen) and when.
 */
public final class AdsSignalsDatabase extends DatabaseSupplier {
    static final String TABLE = "page_signals";
    static final String PAGE_ID = "page_id";
    static final String SIGNAL = "signal";
    static final String TIMESTAMP = "timestamp";

    private static final class Schema extends DatabaseSchema {
        Schema() {
            // The text primary key on page id allows only one row per page; signal and timestamp
            // may not be null.
            super("ads_signals", 1, ImmutableList.of(new Table(TABLE, ImmutableList.of(
                    new Column(PAGE_ID, "TEXT PRIMARY KEY"),
                    new Column(SIGNAL, "INTEGER NOT NULL"),
                    new Column(TIMESTAMP, "INTEGER NOT NULL")))));
        }
    }

    public AdsSignalsDatabase(Context context) {
        super(context, null, ImmutableList.of(new Schema()), "ads_db");
    }
}
