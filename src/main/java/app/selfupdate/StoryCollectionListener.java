/*
 * Callback contract for changes to a story collection: insertion, removal, moves, content or key
 * changes, attachment, wholesale replacement and clearing. Each method takes a mode Integer first.
 */
package app.selfupdate;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Interface to notify interested parties of {@link StoryCollection} updates.
 */
public interface StoryCollectionListener {
  void onStoryInserted(
      Integer mode,
      StoryRankingData story,
      int rank,
      boolean isSingleItem,
      int position
  );
  void onStoryRemoved(Integer mode, StoryRankingData story, int position);
  /**
   * The new index comes before the old one, which is the order UndoableStoryCollection passes
   * them.
   */
  void onStoryMoved(
      Integer mode,
      StoryRankingData story,
      int toIndex,
      int fromIndex,
      int position
  );
  void onStoryChanged(Integer mode, StoryRankingData story, String feedStoryID);
  void onStoryAttached(Integer mode, StoryRankingData story, String feedStoryID);
  void onStoriesReplaced(Integer mode, LinkedHashMap storiesById, List insertedStories);
  void onStoryKeyChanged(Integer mode, String oldFeedStoryID, String newFeedStoryID);
  void onStoriesCleared(Integer mode, int storyCount);
}
