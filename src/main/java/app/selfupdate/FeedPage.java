/*
 * Stores feed stories either in a plain list or, for a loader, in its unit store, and routes every
 * add, remove and clear to whichever one the page has. Change listeners get a fresh copy of the
 * whole story list on each change. A BatchTracker holds notifications back while a batch is open
 * and sends a single one when the outermost batch ends. EdgeList gives lookup by key, indexed
 * access, and iteration over a copy.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stories a feed page already holds, in feed order, where the page starts in the feed and
 * whether it ends the feed. A loader's page is its unit collection: it keeps its stories in the
 * loader's unit store, through {@link #edges}, and tells its change listeners what it holds.
 */
public final class FeedPage {
    public final List<StoryRankingData> stories;
    public final int position;
    public final boolean endOfFeed;
    /** The loader's unit store the stories are kept in; null for a page that only reads its list. */
    public final FreshFeedUnitStore store;
    public final EdgeList edges = new EdgeList();
    public final List changeListeners = new CopyOnWriteArrayList();
    public final BatchTracker batchTracker = new BatchTracker();
    /** The user's posts still being published, shown at the head of the feed. */
    public final PendingStoryCollection pendingStories = new PendingStoryCollection();
    /** Stories added since the page was made. */
    public int addedCount;

    public FeedPage(List<StoryRankingData> stories, int position, boolean endOfFeed) {
        // The list given is kept as is, not copied, so changes made through the page show in the
        // caller's list.
        this.stories = stories;
        this.position = position;
        this.endOfFeed = endOfFeed;
        this.store = null;
    }

    /** The unit collection of a loader, kept in its unit store. */
    public FeedPage(FreshFeedUnitStore store) {
        this.stories = store.getEdges();
        this.position = 0;
        this.endOfFeed = false;
        this.store = store;
    }

    public int size() {
        return stories.size();
    }

    /** Whether the story should take the place of the one of the same key the page holds. */
    public boolean shouldReplace(FeedEdge edge, FeedEdge existing) {
        // Compares references: any other object replaces the existing edge, even one equal in
        // value, and only the very same edge is kept.
        return edge != existing;
    }

    /** Empties the page for the reason (as logged); the change listeners are told when notify is set. */
    public static void clearCollection(FeedPage page, boolean notify, int reason) {
        if (page.store != null) {
            page.store.clear();
        } else {
            page.stories.clear();
        }
        // The pending entries are emptied along with the stories.
        page.pendingStories.entries.clear();
        if (notify) {
            notifyChange(page, 0, null);
        }
    }

    /**
     * Tells the change listeners the stories the page holds (kind 1: the edge was added, 0: the
     * page was emptied). Inside a batch they are told once, when it ends.
     */
    public static void notifyChange(FeedPage page, int kind, FeedEdge edge) {
        if (page.batchTracker.defer()) {
            return;
        }
        // kind and edge are not read here. Listeners get a copy of all stories, so they cannot
        // change the page's list through it.
        List edges = new ArrayList(page.stories);
        for (Object listener : page.changeListeners) {
            ((CollectionChangeListener) listener).onCollectionChanged(edges);
        }
    }

    /** The page's stories, found by key, added and removed through its store. */
    public final class EdgeList implements Iterable<FeedEdge> {
        /** The story of the key, or null. */
        public FeedEdge findByKey(String key) {
            for (Object story : stories) {
                // A linear scan returns the first match, and a null key matches nothing.
                if (key != null && key.equals(EdgeKeys.getKey((FeedEdge) story))) {
                    return (FeedEdge) story;
                }
            }
            return null;
        }

        public void add(FeedEdge edge) {
            if (store != null) {
                store.addEdge((ClientFeedUnitEdge) edge);
            } else {
                stories.add(edge);
            }
        }

        public void remove(FeedEdge edge) {
            if (store != null) {
                store.removeEdge((ClientFeedUnitEdge) edge);
            } else {
                stories.remove(edge);
            }
        }

        public FeedEdge getAt(int index) {
            return (FeedEdge) stories.get(index);
        }

        public int size() {
            return stories.size();
        }

        @Override
        public Iterator<FeedEdge> iterator() {
            // Iterates over a copy, so adding or removing while looping does not disturb the loop.
            return new ArrayList<FeedEdge>((List) stories).iterator();
        }
    }

    /** Batches of changes: listeners are told of a batch's changes once, when the last one ends. */
    public final class BatchTracker {
        private int depth;
        private boolean changed;

        public synchronized void begin() {
            depth++;
        }

        public void end() {
            boolean notify;
            synchronized (this) {
                depth--;
                // Only the outermost end notifies, and only if a change was deferred: the sequence
                // begin, begin, change, end, end gives one notification, at the second end.
                notify = depth == 0 && changed;
                if (depth == 0) {
                    changed = false;
                }
            }
            // Notifying outside the synchronized block lets listeners run without holding the
            // tracker's lock.
            if (notify) {
                notifyChange(FeedPage.this, 1, null);
            }
        }

        /** Whether a change is held back until the batch ends. */
        synchronized boolean defer() {
            // Marks the batch as changed so that its end knows to notify.
            if (depth > 0) {
                changed = true;
                return true;
            }
            return false;
        }
    }
}
