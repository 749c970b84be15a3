/*
 * Holds one timeout config per feed type in a concurrent map, so a new session can replace its
 * entry while other threads read.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The timeout config of each feed's current fetch session (service 26290): a new session puts
 * its own.
 */
public final class FeedTimeoutConfigs {
    public final Map<FeedType, FeedTimeoutConfig> configs = new ConcurrentHashMap<>();
}
