/*
 * Keeps each story twice, in a key map for lookup and in orderedValues sorted by the comparator.
 * put, remove and clear update both and then tell the callback. The list is public, so readers
 * walk it directly.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stories by key, also kept as a list sorted by an order; stories that compare equal stay in the
 * order they were put. The callback hears of every change.
 */
public final class StoryMap {
    private final Map<String, StoryRankingData> byKey = new HashMap<>();
    public final List<StoryRankingData> orderedValues = new ArrayList<>();
    private final Comparator<StoryRankingData> order;
    public StoryCallback callback;

    public StoryMap(Comparator<StoryRankingData> order) {
        this.order = order;
    }

    /** Puts the story under the key, replacing (and re-sorting) any story already there. */
    public void put(String key, StoryRankingData story) {
        StoryRankingData old = byKey.put(key, story);
        if (old != null) {
            orderedValues.remove(old);
        }
        int index = orderedValues.size();
        // Walks back from the end past every story that sorts after the new one, so a tie lands
        // after its equals. With order keys [1,3,3,5], putting 3 stops at index 3, giving
        // [1,3,3,3,5].
        while (index > 0 && order.compare(orderedValues.get(index - 1), story) > 0) {
            index--;
        }
        orderedValues.add(index, story);
        changed();
    }

    public StoryRankingData get(String key) {
        return byKey.get(key);
    }

    public StoryRankingData remove(String key) {
        StoryRankingData old = byKey.remove(key);
        if (old != null) {
            orderedValues.remove(old);
            // The callback fires only when a story was actually removed, while clear always fires
            // it.
            changed();
        }
        return old;
    }

    public void clear() {
        byKey.clear();
        orderedValues.clear();
        changed();
    }

    public int size() {
        return byKey.size();
    }

    public int indexOf(StoryRankingData story) {
        return orderedValues.indexOf(story);
    }

    private void changed() {
        if (callback != null) {
            callback.onStoriesChanged(this);
        }
    }
}
