/*
 * Returns the video itself, as a video model already is a media model; nothing is copied or
 * converted.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLMedia;
import com.facebook.graphql.model.GraphQLVideo;

/** The playable media of a model. */
public final class MediaExtractor {
    private MediaExtractor() {
    }

    /** A video is a media: its playable url and length are its own. */
    public static GraphQLMedia getMedia(GraphQLVideo video) {
        return video;
    }
}
