/*
 * Builds a StoryMediaInfo by reading the id, width and height fields of a media tree by name.
 */
package X;

import com.facebook.graphservice.modelutil.GSTModelShapeTree;
import com.facebook.graphservice.tree.TreeJNI;

/**
 * Makes the media info of a story card from its media tree (id, width, height).
 */
public final class StoryMediaInfoFactory {
    private StoryMediaInfoFactory() {
    }

    /**
     * The tree is kept as well as read, and it must be non-null because its getters are called
     * directly.
     */
    public static StoryMediaInfo create(GSTModelShapeTree media) {
        return new StoryMediaInfo(media, media.getString(TreeJNI.nameField("id")),
                media.getInt(TreeJNI.nameField("width")), media.getInt(TreeJNI.nameField("height")));
    }
}
