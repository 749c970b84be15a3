/*
 * Persists one draft story on the background executor along with its attachment id. It then
 * updates the has-drafts flag and records that a draft has been saved.
 */
package app.selfupdate;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

public final class DraftStoryWriteCallable implements Callable {
    public final CompostDraftStoryLoader loader;
    public final DraftStoryImpl story;

    public DraftStoryWriteCallable(CompostDraftStoryLoader compostDraftStoryLoader, DraftStoryImpl draftStoryImpl) {
        this.loader = compostDraftStoryLoader;
        this.story = draftStoryImpl;
    }

    @Override
    public final Object call() {
        // Stays null when the draft has no attachment, and is passed to the write as null.
        String attachmentId = null;
        CompostDraftStoryLoader compostDraftStoryLoader = this.loader;
        DraftStoryImpl draftStoryImpl = this.story;
        DraftStoryStore draftStoryStore = compostDraftStoryLoader.mDraftStoryStore;
        if (draftStoryImpl.attachment.getAttachment() != null) {
            attachmentId = draftStoryImpl.attachment.getAttachment().getAttachmentId();
        }
        SQLiteDatabase database = ((DatabaseSupplier) draftStoryStore.databaseSupplier).get();
        // Reopen when the handle is read-only.
        if (database.isReadOnly()) {
            database.close();
            database = ((DatabaseSupplier) draftStoryStore.databaseSupplier).get();
        }
        draftStoryStore.write(database, draftStoryImpl, attachmentId);
        // Computed from the in-memory queue when this task runs. enqueueDraft and enqueueStory
        // both call the base enqueue before submitting this task.
        compostDraftStoryLoader.prefs.setHasDrafts(!((BaseUploadQueue) compostDraftStoryLoader).pendingItems.isEmpty());
        PrefsEditor editor = compostDraftStoryLoader.prefs.preferences.edit();
        // Set on every write that reaches this point, and never cleared here.
        editor.putBoolean(DraftStoryPrefKeys.DRAFT_SAVED, true);
        editor.commit();
        return true;
    }
}
