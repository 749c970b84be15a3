/*
 * Holds the minutiae database together with the logged-in user provider, error reporter and other
 * helpers, and removes the current user's stored verbs. The shown write, deleteVerbsForUser, runs
 * on the calling thread inside one transaction.
 */
package app.selfupdate;

import com.facebook.user.model.User;

import java.util.concurrent.ExecutorService;

import javax.inject.Singleton;

@Singleton
public final class MinutiaeDiskStorage {
    public static volatile MinutiaeDiskStorage instance;
    public final MinutiaeDatabase database;
    public final ExecutorService executorService;
    public final InstanceProvider userProvider;
    public final FbErrorReporter errorReporter;
    public final Clock clock;

    public MinutiaeDiskStorage(MinutiaeDatabase minutiaeDatabase, ExecutorService executorService, InstanceProvider userProvider, FbErrorReporter fbErrorReporter, Clock clock) {
        this.database = minutiaeDatabase;
        this.executorService = executorService;
        this.userProvider = userProvider;
        this.errorReporter = fbErrorReporter;
        this.clock = clock;
    }

    /**
     * Static, so the storage is passed in explicitly. The logged-in user's id is bound as the
     * single ? argument, so only that user's rows in minutiae_verb_table are deleted.
     */
    public static void deleteVerbsForUser(MinutiaeDiskStorage minutiaeDiskStorage) {
        minutiaeDiskStorage.database.getWritableDatabase().beginTransaction();
        try {
            minutiaeDiskStorage.database.getWritableDatabase().delete("minutiae_verb_table", StringUtil.concat(MinutiaeVerbTable.USER_ID.name, " = ?"), new String[]{((User) minutiaeDiskStorage.userProvider.get()).id});
            // Reached only when delete returns, so endTransaction commits. If anything before this
            // throws, the transaction ends unmarked and the delete is rolled back.
            minutiaeDiskStorage.database.getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            // Failures are soft-reported and swallowed, so callers get no signal that nothing was
            // deleted.
            minutiaeDiskStorage.errorReporter.softReport("MinutiaeDiskStorage.deleteVerbsForUser", "Exception thrown writing minutiae data to storage", e);
        } finally {
            minutiaeDiskStorage.database.getWritableDatabase().endTransaction();
        }
    }
}
