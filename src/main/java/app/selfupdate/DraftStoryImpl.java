/*
 * The concrete draft type, passing every field straight to DraftStory.
 */
package app.selfupdate;

/**
 * A draft post as the composer saves it and the draft store reads it back.
 */
public final class DraftStoryImpl extends DraftStory {
    public DraftStoryImpl(String id, String text, long savedAtSeconds, Attachment attachment) {
        super(id, text, savedAtSeconds, attachment);
    }
}
