/*
 * Immutable wrapper around one PendingStoryPersistentData that adds no behaviour.
 */
package app.selfupdate;

import com.facebook.composer.publish.common.PendingStoryPersistentData;

/**
 * A pending story read back from its table.
 */
public final class RestoredStory {
    public final PendingStoryPersistentData data;

    public RestoredStory(PendingStoryPersistentData data) {
        this.data = data;
    }
}
