/*
 * Keeps one StoryRankingState per feed unit id in a concurrent map, with two more indexes, by
 * story id and by edge key, that point to the same objects. record() creates or reuses the state
 * and stamps it. getState and the index lookups answer null when nothing is there, while
 * getRankingSignal creates a state on demand. Each state's fields are written under that state's
 * own lock.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLStory;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Client ranking state of each feed story (service 41551), keyed by the edge's unit id. A state
 * is created when the edge is first recorded and updated each time it is recorded again.
 */
public class FilterContext implements StoryRankingStore, CategoryFilterConfig {
    public static final int SERVICE_ID = 41551;

    private final Map<String, StoryRankingState> states = new ConcurrentHashMap<>();
    /** The same states by the story id and by the edge key (cache id) of the edges recorded. */
    private final Map<String, StoryRankingState> byStoryId = new ConcurrentHashMap<>();
    private final Map<String, StoryRankingState> byEdgeKey = new ConcurrentHashMap<>();

    private static volatile FilterContext instance;

    /** The application's instance, built on first use. */
    public static FilterContext A00(Injector injector) {
        if (instance == null) {
            synchronized (FilterContext.class) {
                if (instance == null) {
                    instance = new FilterContext();
                }
            }
        }
        return instance;
    }

    /**
     * Goes through the service locator under SERVICE_ID instead of the static instance.
     */
    public static FilterContext getInstance(Object scope) {
        return (FilterContext) ServiceLocator.getService(SERVICE_ID, scope);
    }

    private static String idOf(ClientFeedUnitEdge edge) {
        return ((GraphQLFeedUnitEdge) edge).Awx();
    }

    /** Records that the edge was added to the feed, with its time: the edge's, else its story's creation time. */
    public void record(ClientFeedUnitEdge edge, int sourceType) {
        String id = idOf(edge);
        // An edge without a unit id is not recorded, and neither index is touched.
        if (id == null) {
            return;
        }
        // computeIfAbsent makes one state per id even when several threads record the same edge at
        // once, so repeated records update that one object.
        StoryRankingState state = states.computeIfAbsent(id, k -> new StoryRankingState());
        String storyId = ((GraphQLFeedUnitEdge) edge).getStoryId();
        if (storyId != null) {
            byStoryId.put(storyId, state);
        }
        String edgeKey = ((GraphQLFeedUnitEdge) edge).getEdgeKey();
        if (edgeKey != null) {
            byEdgeKey.put(edgeKey, state);
        }
        // The edge's own time is used first. A time of zero or less falls back to the story's time
        // when B0x() is a GraphQLStory; otherwise it is stored as it is.
        long time = ((GraphQLFeedUnitEdge) edge).AKe();
        if (time <= 0L && edge.B0x() instanceof GraphQLStory) {
            time = ((GraphQLStory) edge.B0x()).AKe();
        }
        // Written under the state's lock, so a reader that also takes that lock sees the time, the
        // timestamp and the changed flag together.
        synchronized (state) {
            state.mFetchedAt = time;
            state.lastUpdatedMs = System.currentTimeMillis();
            state.changed = true;
        }
    }

    /** The state of the edge's story, created empty if the story was never recorded. */
    public StoryRankingState getRankingSignal(ClientFeedUnitEdge edge) {
        String id = idOf(edge);
        // Never null: a null id gives a fresh state kept in no map, and an unknown id creates and
        // keeps an empty state.
        return id == null ? new StoryRankingState() : states.computeIfAbsent(id, k -> new StoryRankingState());
    }

    /** The recorded state, or null. */
    public StoryRankingState getState(String id) {
        return id == null ? null : states.get(id);
    }

    public StoryRankingState findState(String id) {
        return getState(id);
    }

    public StoryRankingState getRankingState(String id) {
        return getState(id);
    }

    public StoryRankingState getStoryRankingState(String id) {
        return getState(id);
    }

    /** The recorded state of the edge's story, or null. */
    public StoryRankingState getState(ClientFeedUnitEdge edge) {
        return getState(idOf(edge));
    }

    @Override
    public StoryRankingState getByStoryId(String storyId) {
        return storyId == null ? null : byStoryId.get(storyId);
    }

    @Override
    public StoryRankingState getByEdgeKey(String edgeKey) {
        return edgeKey == null ? null : byEdgeKey.get(edgeKey);
    }
}
