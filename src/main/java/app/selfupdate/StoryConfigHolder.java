package app.selfupdate;

/**
 * The story settings the feed network controller hands to its story storage.
 */
public class StoryConfigHolder {
}
