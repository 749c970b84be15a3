/*
 * Immutable record of a card's first media tree together with the id and pixel size read from it.
 */
package X;

import com.facebook.graphservice.modelutil.GSTModelShapeTree;

/**
 * What a story card knows of its first media: the media tree, its id and its size.
 */
public final class StoryMediaInfo {
    public final GSTModelShapeTree media;
    public final String id;
    /**
     * Width and height are plain ints taken when the info is built.
     */
    public final int width;
    public final int height;

    public StoryMediaInfo(GSTModelShapeTree media, String id, int width, int height) {
        this.media = media;
        this.id = id;
        this.width = width;
        this.height = height;
    }
}
