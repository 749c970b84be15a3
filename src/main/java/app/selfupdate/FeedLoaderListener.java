/*
 * Serves both as a feed loader listener and as the fan-out holder of such listeners. A holder,
 * from newHolder, keeps its listeners in a copy-on-write list and forwards each call to every one
 * of them. A plain listener's base methods do nothing until overridden. isAtBottom is true when
 * any held listener says so, and false for a plain listener or an empty holder.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedResult;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A listener of a feed loader's loads. The loader keeps its listeners in one holder
 * ({@link #newHolder()}), whose {@link #listenerList} holds them and which passes each call on to
 * them; a single listener's list holds only itself, so the listeners of a holder's listeners are
 * those listeners again. A listener overrides the calls it cares about.
 */
public class FeedLoaderListener {
    public final List listenerList;
    /**
     * This is set only in the private constructor. A plain listener's list holds itself, so
     * without this check each base method would call itself again without end.
     */
    private final boolean holder;

    public FeedLoaderListener() {
        this.listenerList = Collections.singletonList(this);
        this.holder = false;
    }

    private FeedLoaderListener(List listeners) {
        this.listenerList = listeners;
        this.holder = true;
    }

    /** A holder of listeners, which passes every call on to them. */
    public static FeedLoaderListener newHolder() {
        // The list is copy-on-write, so listeners can be added or removed while a call is looping
        // over them; each loop sees the list as it was when the loop began.
        return new FeedLoaderListener(new CopyOnWriteArrayList());
    }

    /** Whether the feed is shown down to its last story. */
    public boolean isAtBottom() {
        if (holder) {
            for (Object listener : listenerList) {
                // The loop stops at the first listener that answers true, and the rest are not
                // asked.
                if (((FeedLoaderListener) listener).isAtBottom()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The loader's stories changed. */
    public void notifyDataChanged() {
        if (holder) {
            for (Object listener : listenerList) {
                ((FeedLoaderListener) listener).notifyDataChanged();
            }
        }
    }

    /** A head fetch from the network started for the reason. */
    public void onHeadFetchStarted(FetchReason reason) {
        if (holder) {
            for (Object listener : listenerList) {
                ((FeedLoaderListener) listener).onHeadFetchStarted(reason);
            }
        }
    }

    /** Stories were added to the loader's collection: the result holds the edges added. */
    public void onStoriesLoaded(boolean fromNetwork, FetchFeedResult result, Integer status, Throwable error, int position) {
        if (holder) {
            for (Object listener : listenerList) {
                ((FeedLoaderListener) listener).onStoriesLoaded(fromNetwork, result, status, error, position);
            }
        }
    }

    public void onHeadLoadComplete() {
        if (holder) {
            for (Object listener : listenerList) {
                ((FeedLoaderListener) listener).onHeadLoadComplete();
            }
        }
    }

    public void onTailLoadComplete(boolean success) {
        if (holder) {
            for (Object listener : listenerList) {
                ((FeedLoaderListener) listener).onTailLoadComplete(success);
            }
        }
    }

    /** The loader's collection was emptied for a refresh. */
    public void onCollectionReset() {
        if (holder) {
            for (Object listener : listenerList) {
                ((FeedLoaderListener) listener).onCollectionReset();
            }
        }
    }
}
