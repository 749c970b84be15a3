/*
 * Wraps a FeedStoryCollection and reports its changes to a listener, turning a removal followed by
 * an addition into a single move. removeStory records the removed story's index without notifying
 * anyone. The next addStory then reports a move from that index, or an insertion when nothing is
 * pending. clear reports the previous size and drops any pending removal, while reads and
 * setCallback pass straight through.
 */
package app.selfupdate;

import java.util.Iterator;

/**
 * An implementation of {@link StoryCollection} that notifies a {@link StoryCollectionListener} of changes.
 */
public final class UndoableStoryCollection implements StoryCollection {
  private final FeedStoryCollection delegate;
  private final StoryCollectionListener listener;
  // index of the story removed last, or -1 when there is none
  private int pendingIndex = -1;

  public UndoableStoryCollection(BatchPinRenderer threadChecker,
                                 StoryCollectionListener listener) {
    this.delegate =
        new FeedStoryCollection(threadChecker);
    this.listener = listener;
  }

  @Override
  public StoryRankingData getStoryAt(int index) {
    return delegate.getStoryAt(index);
  }

  @Override
  public StoryRankingData getStoryById(String key) {
    return delegate.getStoryById(key);
  }

  @Override
  public int indexOf(StoryRankingData story) {
    return delegate.indexOf(story);
  }

  @Override
  public void addStory(StoryRankingData story) {
    delegate.addStory(story);
    // The index is read after the add, so it is the story's new position.
    final int index = indexOf(story);
    if (pendingIndex == -1) {
      // isSingleItem is true only when this story is now the only one, for example when adding to
      // an empty collection leaves a size of 1.
      listener.onStoryInserted(
          AbrState.DEFAULT, story, index, delegate.size() == 1, -1);
    } else {
      listener.onStoryMoved(AbrState.DEFAULT, story, index, pendingIndex, -1);
      pendingIndex = -1;
    }
  }

  @Override
  public void setCallback(StoryCallback callback) {
    delegate.setCallback(callback);
  }

  @Override
  public void removeStory(StoryRankingData story) {
    // The index is captured before removal, while the story can still be found, so the following
    // add can report where it moved from.
    pendingIndex = indexOf(story);
    delegate.removeStory(story);
  }

  @Override
  public void clear() {
    int previousSize = delegate.size();
    delegate.clear();
    pendingIndex = -1;
    listener.onStoriesCleared(AbrState.DEFAULT, previousSize);
  }

  @Override
  public int size() {
    return delegate.size();
  }

  @Override
  public Iterator iterator() {
    return delegate.iterator();
  }
}
