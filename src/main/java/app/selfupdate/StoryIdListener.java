/*
 * Mirrors a feed collection's order as a list of story ids. The list is changed only through
 * synchronized methods, so it stays whole across threads. Inserts and moves from both listener
 * interfaces go through insert and move. Changes and key changes rewrite one slot found by id, and
 * replaces or clears rebuild the list. ids() hands out a copy, so callers never see a later
 * change.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keeps the story ids of one feed collection in the collection's order, as it is told of
 * inserts, moves, removals and clears.
 */
public final class StoryIdListener implements StoryCollectionListener, OrganicCollectionListener {
    private final List<String> ids = new ArrayList<>();

    private static String idOf(Object story) {
        // Only a GraphQLFeedUnitEdge yields an id, via Awx(); any other story gives null, which
        // still takes a slot so the list keeps the collection's size.
        return story instanceof GraphQLFeedUnitEdge ? ((GraphQLFeedUnitEdge) story).Awx() : null;
    }

    /** The ids in order. */
    public synchronized List<String> ids() {
        return new ArrayList<>(ids);
    }

    private synchronized void insert(Object story, int index) {
        // Clamps the index into 0..size, so with size 3 an index of 7 appends at 3 and an index of
        // -2 puts the id first.
        ids.add(Math.max(0, Math.min(index, ids.size())), idOf(story));
    }

    private synchronized void move(Object story, int index, int previous) {
        // An out-of-range previous index skips the removal, but the insert still happens. From
        // [a,b,c], previous 0 and index 2 removes a to give [b,c], then inserts at 2 to give
        // [b,c,a].
        if (previous >= 0 && previous < ids.size()) {
            ids.remove(previous);
        }
        insert(story, index);
    }

    @Override
    public void onStoryInserted(Integer mode, StoryRankingData story, int rank, boolean isSingleItem, int position) {
        insert(story, rank);
    }

    @Override
    public synchronized void onStoryRemoved(Integer mode, StoryRankingData story, int position) {
        if (position >= 0 && position < ids.size()) {
            ids.remove(position);
        } else {
            // With no usable position, drops the first slot equal to the story's id; a null id
            // drops the first null slot.
            ids.remove(idOf(story));
        }
    }

    @Override
    public void onStoryMoved(Integer mode, StoryRankingData story, int toIndex, int fromIndex, int position) {
        move(story, toIndex, fromIndex);
    }

    @Override
    public synchronized void onStoryChanged(Integer mode, StoryRankingData story, String feedStoryID) {
        int index = ids.indexOf(feedStoryID);
        if (index >= 0) {
            ids.set(index, idOf(story));
        }
    }

    @Override
    public void onStoryAttached(Integer mode, StoryRankingData story, String feedStoryID) {
        onStoryChanged(mode, story, feedStoryID);
    }

    @Override
    public synchronized void onStoriesReplaced(Integer mode, LinkedHashMap storiesById, List insertedStories) {
        ids.clear();
        // Rebuilt from the map's keys in its insertion order; insertedStories is not read.
        ids.addAll(storiesById.keySet());
    }

    @Override
    public synchronized void onStoryKeyChanged(Integer mode, String oldFeedStoryID, String newFeedStoryID) {
        int index = ids.indexOf(oldFeedStoryID);
        if (index >= 0) {
            ids.set(index, newFeedStoryID);
        }
    }

    @Override
    public synchronized void onStoriesCleared(Integer mode, int storyCount) {
        ids.clear();
    }

    @Override
    public void notifyCleared(Integer collectionKey, int count) {
        onStoriesCleared(collectionKey, count);
    }

    @Override
    public void AXj(Integer collectionKey, ClientFeedUnitEdge edge, int index, boolean first, int sourceType) {
        insert(edge, index);
    }

    @Override
    public void CTM(Integer collectionKey, ClientFeedUnitEdge edge, int index, int previousIndex, int sourceType) {
        move(edge, index, previousIndex);
    }
}
