/*
 * Exercises StoryPickerUtil's choice of which story to open in a bucket. GraphQLServiceProvider
 * parses each bucket from JSON into a BucketModelTree. story() builds one edge whose id, media id
 * and hidden flag drive the pick, and adds an upload state only when one is given. The tests cover
 * picking by key, the fallbacks, hidden-only buckets and bare node lists, and the preference by
 * upload state.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;

import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.google.common.collect.ImmutableList;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The story picker chooses the story of a bucket to open a surface at.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryPickerJobTest {
    /**
     * The hidden and upload-state keys in the JSON are the String hash codes of these field names.
     */
    private static final int HIDDEN = "is_hidden".hashCode();
    private static final int UPLOAD_STATE = "upload_state".hashCode();

    private static String story(String id, boolean hidden, String uploadState) {
        // The media id is always media- followed by the story id, which lets a pick by media id be
        // checked apart from a pick by story id.
        return "{\"111\":{\"242\":\"" + id + "\",\"1483\":{\"496\":\"media-" + id + "\"},\"954925063\":{\"3355\":\"c-" + id
                + "\"},\"" + HIDDEN + "\":" + hidden + (uploadState == null ? "" : ",\"" + UPLOAD_STATE + "\":\"" + uploadState + "\"") + "}}";
    }

    private static BucketModel bucket(String... edges) throws Exception {
        String json = "{\"67\":{\"182\":[" + String.join(",", edges) + "]}}";
        return GraphQLServiceProvider.get().deserializeTreeFromByteBuffer(
                ByteBuffer.wrap(json.getBytes(StandardCharsets.UTF_8)), BucketModelTree.class, 0);
    }

    @Test
    public void picksStoryByKeyElseFirstShowable() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        ExperimentGate gate = (ExperimentGate) ServiceLocator.get(9875, injector);
        BucketModel bucket = bucket(story("s1", true, null), story("s2", false, null), story("s3", false, null));
        // s3 matches by story id at index 2 and media-s2 matches by media id at index 1. A null
        // key skips the hidden s1 and gives the first showable story, index 1.
        assertEquals(2, StoryPickerUtil.pickIndex(bucket, "s3", 0, 0, StoryPickerUtil.defaultPicker, gate));
        assertEquals(1, StoryPickerUtil.pickIndex(bucket, "media-s2", 0, 0, StoryPickerUtil.defaultPicker, gate));
        assertEquals(1, StoryPickerUtil.pickIndex(bucket, null, 0, 0, StoryPickerUtil.defaultPicker, gate));
        // An unknown key falls back to the first story; an empty bucket has none.
        assertEquals(0, StoryPickerUtil.pickIndex(bucket, "gone", 0, 0, StoryPickerUtil.defaultPicker, gate));
        assertEquals(-1, StoryPickerUtil.pickIndex(bucket(), "s1", 0, 0, StoryPickerUtil.defaultPicker, gate));
    }

    @Test
    public void bucketWithOnlyHiddenStoriesPicksAnEndAndPlainListsClamp() throws Exception {
        BucketModel hiddenOnly = bucket(story("s1", true, null), story("s2", true, null));
        // When every story is hidden, the order of the two int arguments picks the end: 1 then 5
        // gives index 0, and 5 then 1 gives the last index, 1. This path works with a null gate.
        assertEquals(0, StoryPickerUtil.pickIndex(hiddenOnly, null, 1, 5, StoryPickerUtil.defaultPicker, null));
        assertEquals(1, StoryPickerUtil.pickIndex(hiddenOnly, null, 5, 1, StoryPickerUtil.defaultPicker, null));

        ImmutableList<Object> stories = BucketUtils.getStories(bucket(story("a", false, null), story("b", false, null)));
        // alternatePicker works on the bare story nodes under key 111 rather than on the bucket,
        // and it clamps and matches keys the same way.
        ImmutableList<Object> nodes = ImmutableList.of(((com.facebook.graphservice.modelutil.GSTModelShape1S0000000) stories.get(0)).AA8(111),
                ((com.facebook.graphservice.modelutil.GSTModelShape1S0000000) stories.get(1)).AA8(111));
        assertEquals(1, StoryPickerUtil.pickIndex(nodes, null, 5, 1, StoryPickerUtil.alternatePicker, null));
        assertEquals(1, StoryPickerUtil.pickIndex(nodes, "b", 0, 0, StoryPickerUtil.alternatePicker, null));
    }

    @Test
    public void latestUploadInProgressWinsOverFailedOnes() throws Exception {
        BucketModel bucket = bucket(story("s1", false, "PUBLISHING_FAILED"), story("s2", false, "PUBLISHING"),
                story("s3", false, "PUBLISHING_FAILED"), story("s4", false, "CREATED_WAITING_FOR_PUBLISH"));
        ImmutableList items = StoryPickerUtil.defaultPicker.getItemList(bucket);
        // Failed uploads are passed over for the latest story still in progress: of failed,
        // publishing, failed and waiting, index 3 wins. A list holding only a failure gives 0, and
        // an empty list gives -1.
        assertEquals(3, StoryPickerUtil.getPreferredIndexByUploadState(items, StoryPickerUtil.defaultPicker));
        assertEquals(0, StoryPickerUtil.getPreferredIndexByUploadState(items.subList(0, 1), StoryPickerUtil.defaultPicker));
        assertEquals(GraphQLOptimisticUploadState.PUBLISHING, StoryPickerUtil.defaultPicker.getUploadState(items.get(1)));
        assertEquals(-1, StoryPickerUtil.getPreferredIndexByUploadState(ImmutableList.of(), StoryPickerUtil.defaultPicker));
    }
}
