/*
 * Looks up an executor (34305) from the injector at construction and turns a tab intent into
 * hoisted-story data.
 */
package app.selfupdate;

import android.content.Intent;

import com.facebook.marketplace.data.hoistedstory.MarketplaceHoistedStoryData;

import java.util.concurrent.Executor;

/** The data of the Marketplace home (service 9135): the story a link hoists, and where its results are handled. */
public class HomeDataProvider {
    public final ScopeState injector;
    public final Executor executor;

    public HomeDataProvider(Injector injector) {
        this.injector = new ScopeState(2, injector);
        this.executor = (Executor) ServiceLocator.lookup(-1, 34305, injector);
    }

    /** The story the tab's intent names ("hoisted_story_id"), or null. */
    public MarketplaceHoistedStoryData getHoistedStoryData(Intent intent) {
        // A null intent and a missing extra both give null. Otherwise the extra's value is wrapped
        // in a new MarketplaceHoistedStoryData on every call.
        String storyId = intent == null ? null : intent.getStringExtra("hoisted_story_id");
        return storyId == null ? null : new MarketplaceHoistedStoryData(storyId);
    }
}
