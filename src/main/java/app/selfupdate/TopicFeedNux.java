/*
 * Holds only the trigger name string, with no other state or logic.
 */
package app.selfupdate;

/** The topic feed's first-use tooltip, shown once when its trigger comes. */
public final class TopicFeedNux {
    public static final String TRIGGER = "VOYAGER_TOPIC_FEED";
}
