/*
 * Handles the pending story table's service operations: it hands out the table, deletes rows by
 * story id, and saves a parcelled story as a blue service operation. The table is captured once in
 * a provider, so every call reaches the same table instance.
 */
package app.selfupdate;

import android.os.Bundle;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.composer.publish.common.PendingStoryPersistentData;
import com.facebook.fbservice.service.BlueServiceHandler;
import com.facebook.fbservice.service.OperationResult;

/**
 * The pending story table's service (41028): gives the table, deletes rows, and saves the row of a
 * story passed as a blue service operation ("save_pending_story").
 */
public final class PendingStoryDbService implements BlueServiceHandler {
    public static final CallerContext SAVE_OPERATION = CallerContext.fromClass(PendingStoryDbService.class);

    public final ScopeState $ul_mInjectionContext;
    public final InjectProvider provider;

    public PendingStoryDbService(Injector injector, PendingStoryTable table) {
        this.$ul_mInjectionContext = new ScopeState(3, injector);
        // The lambda captures the constructor's table, so provider.get() always returns that same
        // object.
        this.provider = () -> table;
    }

    public void deleteStory(String storyId) {
        PendingStoryTable table = (PendingStoryTable) provider.get();
        // The id is bound as a query argument; an id that matches no row deletes nothing.
        table.connection.getDatabase().delete("pending_story", "story_id = ?", new String[] {storyId});
    }

    @Override
    public OperationResult handle(String operationType, Bundle params) throws Exception {
        // The story is read from the parcelable under pending_story_param_key, whatever
        // operationType is, and the success result carries the stored post's id.
        PendingStoryPersistentData data = params.getParcelable("pending_story_param_key");
        SaveTask.write((PendingStoryTable) provider.get(), data);
        return OperationResult.forSuccess(data.A01().A03());
    }
}
