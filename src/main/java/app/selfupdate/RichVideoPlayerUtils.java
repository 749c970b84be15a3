/*
 * Finds the media or the story by type among the values of the params' extras, returning the first
 * value that is an instance of the requested class.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLMedia;

/** Reads a video's media and story from the values its player params carry. */
public final class RichVideoPlayerUtils {
    private RichVideoPlayerUtils() {
    }

    public static GraphQLMedia getMedia(RichVideoPlayerParams params) {
        return (GraphQLMedia) find(params, GraphQLMedia.class);
    }

    public static StoryProps getStoryProps(RichVideoPlayerParams params) {
        return (StoryProps) find(params, StoryProps.class);
    }

    /**
     * Null params give null, and so does finding no match. When several values match, the first in
     * the map's insertion order wins.
     */
    private static Object find(RichVideoPlayerParams params, Class<?> type) {
        if (params == null || params.extras == null) {
            return null;
        }
        for (Object value : params.extras.values()) {
            if (type.isInstance(value)) {
                return value;
            }
        }
        return null;
    }
}
