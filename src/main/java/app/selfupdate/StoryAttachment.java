/*
 * Declares only the two id accessors; nothing here ties one id to the other.
 */
package app.selfupdate;

/**
 * What the feed stores and matches a unit by: its story id and its own id.
 */
public interface StoryAttachment {
    String getStoryId();

    String getId();
}
