/*
 * Builds a pending story from its stored data. The session id starts as the stored post's id and
 * can be overwritten before build.
 */
package app.selfupdate;

import com.facebook.composer.publish.common.PendingStory;
import com.facebook.composer.publish.common.PendingStoryPersistentData;

/**
 * Makes a pending story from its stored data; the session id it is logged under is the post's id
 * unless set.
 */
public final class PendingStoryBuilder {
    public PendingStoryPersistentData data;
    public String sessionId;

    public PendingStoryBuilder(PendingStoryPersistentData data) {
        this.data = data;
        // Read once, here, so changing data afterwards does not change sessionId.
        this.sessionId = data.A01().A03();
    }

    public PendingStory build() {
        return new PendingStory(sessionId, data);
    }
}
