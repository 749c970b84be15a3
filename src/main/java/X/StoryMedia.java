/*
 * Immutable wrapper around whatever media object a card carries, which may be null.
 */
package X;

/**
 * The media a story card shows (a photo or video tree, or none for a card without media).
 */
public final class StoryMedia {
    public final Object media;

    public StoryMedia(Object media) {
        this.media = media;
    }
}
