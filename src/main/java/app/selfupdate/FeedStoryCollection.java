/*
 * Keeps feed stories in a StoryMap that is keyed and also ordered, so stories can be read by
 * position, by key or by identity. The mutators addStory, removeStory and clear first ask the
 * thread checker to confirm the UI thread. Reads and setCallback skip that check.
 */
package app.selfupdate;

import java.util.Iterator;

/**
 * An implementation of {@link StoryCollection} whose changes must be made on the UI thread.
 */
public final class FeedStoryCollection implements StoryCollection {
  public final StoryMap stories = new StoryMap(StoryDefaults.DEFAULT_ORDER);
  public final BatchPinRenderer threadChecker;

  public FeedStoryCollection(BatchPinRenderer threadChecker) {
    this.threadChecker = threadChecker;
  }

  @Override
  public StoryRankingData getStoryAt(int index) {
    // The index is into the map's ordered value list, so positions follow StoryMap's ordering.
    return (StoryRankingData) stories.orderedValues.get(index);
  }

  @Override
  public StoryRankingData getStoryById(String key) {
    return (StoryRankingData) stories.get(key);
  }

  @Override
  public int indexOf(StoryRankingData story) {
    return stories.indexOf(story);
  }

  @Override
  public void addStory(StoryRankingData story) {
    threadChecker.checkThread("CallOnUiThreadOnly");
    // The key comes from StoryKeys.keyOf, so removeStory must derive the same key from the story
    // for removal to match.
    stories.put(StoryKeys.keyOf(story), story);
  }

  @Override
  public void setCallback(StoryCallback callback) {
    stories.callback = callback;
  }

  @Override
  public void removeStory(StoryRankingData story) {
    threadChecker.checkThread("CallOnUiThreadOnly");
    stories.remove(StoryKeys.keyOf(story));
  }

  @Override
  public void clear() {
    threadChecker.checkThread("CallOnUiThreadOnly");
    stories.clear();
  }

  @Override
  public int size() {
    return stories.size();
  }

  @Override
  public Iterator iterator() {
    return stories.orderedValues.iterator();
  }
}
