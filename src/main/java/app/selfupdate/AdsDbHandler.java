/*
 * Writes and deletes one row per page in the signals table and reads all rows back as FeedSignal
 * objects. queryAllSignals replays the stored rows to every registered monitor, each on the
 * executor of that monitor's own scope, so delivery is asynchronous.
 */
package app.selfupdate;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The ads signal database (service 41609): stores the page signals that the ad signal manager
 * records, through the database command queue, and tells the change monitors registered on it
 * what it holds.
 */
public class AdsDbHandler extends AdsDatabase {
    public final ScopeState scopeState;
    /** The change listeners of the database, under the name the signal code reads. */
    public final Set<AdsDbChangeListener> listeners = changeListeners;
    private final AdsSignalsDatabase database;

    public AdsDbHandler(Injector injector) {
        this.scopeState = new ScopeState(5, injector);
        this.database = new AdsSignalsDatabase(ContextProvider.get(injector).getApplicationContext());
    }

    public static AdsDbHandler get(Injector injector) {
        return (AdsDbHandler) ServiceLocator.lookup(-1, 41609, injector);
    }

    void insert(FeedSignal signal) {
        ContentValues values = new ContentValues();
        values.put(AdsSignalsDatabase.PAGE_ID, signal.pageId);
        values.put(AdsSignalsDatabase.SIGNAL, signal.signal);
        values.put(AdsSignalsDatabase.TIMESTAMP, signal.timestamp);
        // The page id is the primary key, so with replace-on-conflict a new signal overwrites the
        // page's old row. For example, page P seen and then skipped leaves one row, with signal 0.
        database.getDatabase().insertWithOnConflict(AdsSignalsDatabase.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void delete(FeedSignal signal) {
        // Removes the page's row whatever its signal; a page with no row deletes nothing.
        database.getDatabase().delete(AdsSignalsDatabase.TABLE, AdsSignalsDatabase.PAGE_ID + " = ?", new String[] {signal.pageId});
    }

    /** Every stored signal. */
    Set<FeedSignal> readAll() {
        Set<FeedSignal> signals = new HashSet<>();
        Cursor cursor = database.getDatabase().query(AdsSignalsDatabase.TABLE,
                new String[] {AdsSignalsDatabase.PAGE_ID, AdsSignalsDatabase.SIGNAL, AdsSignalsDatabase.TIMESTAMP},
                null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // The column indices follow the projection order above: page id, signal,
                // timestamp.
                signals.add(new FeedSignal(cursor.getString(0), cursor.getInt(1), cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
        return signals;
    }

    /**
     * Reads every stored signal and hands it to each registered monitor, as if the signals had
     * just been recorded.
     */
    public static void queryAllSignals(AdsDbHandler handler) {
        Set<FeedSignal> signals = handler.readAll();
        // With no rows, no monitor is told anything.
        if (signals.isEmpty()) {
            return;
        }
        for (AdsDbChangeListener listener : handler.listeners) {
            AdsDbChangeMonitor monitor = listener.monitor;
            ((Executor) ServiceLocator.get(0, 34305, monitor.scope)).execute(new AdsDbChangeMonitor3(monitor, new HashSet<>(signals)));
        }
    }
}
