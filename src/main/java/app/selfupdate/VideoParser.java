/*
 * getVideo casts whatever the props hold under the key to GraphQLVideo; a null value passes the
 * cast unchanged.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLVideo;

/** Reads a video out of a declarative component's props. */
public final class VideoParser {
    private VideoParser() {
    }

    /**
     * The video under the key, or null when there is none; a value of another kind throws
     * ClassCastException, which the caller reports to its screen.
     */
    public static GraphQLVideo getVideo(ConfigParams props, MapListener screen, int key) {
        return (GraphQLVideo) props.get(key);
    }
}
