/*
 * Pairs a message, passed to the superclass, with a StoryFieldRegistry reference kept in source.
 */
package app.selfupdate;

public final class StoryLoadException extends ScoredCacheField {
    public final StoryFieldRegistry source;

    public StoryLoadException(StoryFieldRegistry source, String message) {
        super(message);
        this.source = source;
    }
}
