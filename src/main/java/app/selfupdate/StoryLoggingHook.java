/*
 * Callback interface with one method, called per story logging event with the feed type, unit,
 * timestamp and position.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;

/**
 * Hears each story logging event with the feed it happened in, the unit, when and at which position.
 */
public interface StoryLoggingHook {
    void onEvent(LoggingEvent event, String feedType, FeedUnit feedUnit, long timestamp, int position);
}
