package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FHC extends com.facebook.feed.freshfeed.init.LiveFeedInitializer {
}
