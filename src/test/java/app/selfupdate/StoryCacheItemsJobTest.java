/*
 * Builds stories and feed edges from maps keyed by field-name hash codes, then records an edge in
 * FilterContext and edits its ranking state in place. StoryCacheItems built for the story's cache
 * key are read as a map from feature id to value. Feed modifiers are chained from the shared empty
 * ExtrasBuilder, each taking the previous result. The tests check the extras they add and that the
 * empty builder stays empty.
 */
package app.selfupdate;

import android.app.Application;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLStory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Story cache items job: a cached story's ranking state becomes its feature list, and the feed
 * modifiers add its unfollowed, partial and live extras.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryCacheItemsJobTest {

    /**
     * Model fields are keyed by the decimal string of each name's hashCode.
     */
    private static String key(String name) {
        return String.valueOf(name.hashCode());
    }

    /**
     * The cache id is "cache-" plus the id, so story("s2") has the key "cache-s2" that the second
     * test passes directly.
     */
    private static GraphQLStory story(String id) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(key("cache_id"), "cache-" + id);
        fields.put(key("story_id"), id);
        return new GraphQLStory(GraphQLStory.TYPE_TAG, fields);
    }

    /**
     * Records an edge whose dedup key is the story's cache key and returns the ranking state filed
     * under that key; the tests change it in place before reading features.
     */
    private static StoryRankingState recorded(Application app, GraphQLStory story) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(key("dedup_key"), story.getCacheKey());
        fields.put(key("node"), story);
        FilterContext states = FilterContext.getInstance(app);
        states.record(new ClientFeedUnitEdge(ClientFeedUnitEdge.TYPE_TAG, fields), 0);
        return states.getRankingState(story.getCacheKey());
    }

    /**
     * A later feature with the same id replaces an earlier one in the map.
     */
    private static Map<Integer, Double> values(StoryCacheItems items) {
        Map<Integer, Double> values = new HashMap<>();
        for (Feature2 feature : items.items) {
            values.put(feature.id, feature.getValue());
        }
        return values;
    }

    @Test
    public void cachedStoryGivesFeaturesAndExtras() {
        Application app = RuntimeEnvironment.getApplication();
        ScopeStateHolder injector = (ScopeStateHolder) ServiceLocator.get(app);
        GraphQLStory story = story("s1");
        StoryRankingState state = recorded(app, story);
        state.mSeenState = 1;
        state.mIsInvalidated = 1;
        state.mIsPartialStory = true;
        state.setAccumulatedVpv(StoryMetric.VPVD, 600);
        state.setAccumulatedVpv(StoryMetric.VPV_COUNT, 4);
        Clock2 clock = (Clock2) ServiceLocator.get(33585, app);

        StoryCacheItems items = new StoryCacheItems(story.getCacheKey(), FilterContext.getInstance(app), clock, 10000, 3600000, 100, 0);
        Map<Integer, Double> values = values(items);
        assertEquals(1.0, values.get(20427282), 0);
        assertEquals(600.0, values.get(20427267), 0);
        assertEquals(4.0, values.get(22162060), 0);
        // 600 of viewing time over a count of 4 gives 600 / 4 = 150.
        assertEquals("average view time per view", 150.0, values.get(22454264), 0);
        assertEquals(1.0, values.get(20427280), 0);

        ((LiveStoryStatusTracker) ServiceLocator.get(41408, app)).statesById.put("s1", StoryLiveState.LIVE_UPDATED);
        ExtrasBuilder extras = ExtrasBuilder.EMPTY;
        // Each modifier gets the extras returned by the one before, so all three contributions end
        // up in one builder.
        for (FeedModifier modifier : new FeedModifier[] {new UnfollowedStoryModifier(injector),
                new PartialStoryModifier(injector), new LiveStateModifier(injector)}) {
            extras = modifier.modify(extras, story);
        }
        assertEquals(1, extras.asMap().get("is_unfollowed"));
        assertEquals(1, extras.asMap().get("is_partial_story"));
        assertEquals(StoryLiveState.LIVE_UPDATED.ordinal(), extras.asMap().get("live_state"));
        // The chain started from EMPTY, so this proves the modifiers built new extras rather than
        // writing into the shared one.
        assertTrue("the shared empty extras stay empty", ExtrasBuilder.EMPTY.asMap().isEmpty());
    }

    @Test
    public void cacheStatesMaskUnseenStoriesAndCapValues() {
        Application app = RuntimeEnvironment.getApplication();
        StoryRankingState state = recorded(app, story("s2"));
        state.setAccumulatedVpv(StoryMetric.VPVD, 50000);
        state.setAccumulatedVpv(StoryMetric.VPV_COUNT, 2);
        Clock2 clock = (Clock2) ServiceLocator.get(33585, app);
        FilterContext states = FilterContext.getInstance(app);

        // Mode 1: an unseen story reports no viewing time.
        Map<Integer, Double> masked = values(new StoryCacheItems("cache-s2", states, clock, 10000, 3600000, 100, 1));
        assertEquals(0.0, masked.get(20427267), 0);
        assertEquals(0.0, masked.get(22162060), 0);
        // Mode 2: the seen state follows the viewing time, which is capped.
        Map<Integer, Double> derived = values(new StoryCacheItems("cache-s2", states, clock, 10000, 3600000, 100, 2));
        assertEquals(1.0, derived.get(20427282), 0);
        assertEquals(10000.0, derived.get(20427267), 0);
        // 50000 is held to 10000, the same as the constructor's first limit, and 10000 over 2
        // views gives 5000.
        assertEquals(5000.0, derived.get(22454264), 0);

        // Nothing applies to a story that is neither unfollowed, partial nor live.
        ScopeStateHolder injector = (ScopeStateHolder) ServiceLocator.get(app);
        ExtrasBuilder extras = ExtrasBuilder.EMPTY;
        extras = new UnfollowedStoryModifier(injector).modify(extras, story("s2"));
        extras = new PartialStoryModifier(injector).modify(extras, story("s2"));
        // assertSame shows that when no modifier applies, the same EMPTY instance passes through
        // unchanged.
        assertSame(ExtrasBuilder.EMPTY, new LiveStateModifier(injector).modify(extras, story("s2")));
    }
}
