/*
 * Callback contract for three story outcomes: published, updated with a list of stories, or
 * failed.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public interface StoryStatusListener {
    void onStoryPublished(String storyId);

    void onStoryUpdated(String storyId, ImmutableList storyList);

    void onStoryFailed(String storyId);
}
