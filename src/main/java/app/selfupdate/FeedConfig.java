package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

/**
 * The config of one feed product by its feed type and name: whether the edges its requests build
 * take the edge option, set on its own or as the fallback.
 */
public final class FeedConfig {
    static final long OPTION_ENABLED = 907000195L;
    static final long FALLBACK_ENABLED = 907000196L;

    public final FeedType feedType;
    public final String name;
    public final boolean optionEnabled;
    public final boolean fallbackEnabled;

    public FeedConfig(FeedType feedType, String name, GatekeeperStore config) {
        this.feedType = feedType;
        this.name = name;
        this.optionEnabled = config.getBoolean(OPTION_ENABLED);
        this.fallbackEnabled = config.getBoolean(FALLBACK_ENABLED);
    }
}
