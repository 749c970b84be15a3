package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.graphql.model.GraphQLStory;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A saved video's story is kept as bytes and read back with its fields. */
@RunWith(RobolectricTestRunner.class)
public class SavedStoryRecordTest {

    @Test
    public void storyReadsBackFromItsBytes() {
        Map<String, Object> fields = new HashMap<>();
        fields.put(Integer.toString("story_id".hashCode()), "s1");
        fields.put(Integer.toString("creation_time".hashCode()), 42L);
        SavedStoryRecord record = new SavedStoryRecord();
        record.setStory(new GraphQLStory(0, fields));

        GraphQLStory story = record.getStory();
        assertEquals("s1", story.getStoryId());
        assertEquals(42L, story.AKe());

        record.serializedData = new byte[] {1, 2};
        assertNull(record.getStory());
    }
}
