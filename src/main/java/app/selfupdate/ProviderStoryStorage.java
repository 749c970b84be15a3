/*
 * A DefaultStoryStorage whose tag carries its feed key, with the story config held beside it.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/**
 * The story storage of a feed that has its own provider: its requests go under the feed's key, so
 * they are cancelled apart from other feeds'.
 */
public final class ProviderStoryStorage extends DefaultStoryStorage {
    public final StoryConfigHolder storyConfig;
    public final String feedKey;

    public ProviderStoryStorage(APAProviderShape0S0000000 provider, StoryConfigHolder storyConfig, String feedKey) {
        super(provider);
        this.storyConfig = storyConfig;
        this.feedKey = feedKey;
    }

    @Override
    protected String tag() {
        // TAG is the parent's base tag. Feed key "news" gives TAG followed by ":news", and a null
        // key gives ":null" through string concatenation.
        return TAG + ":" + feedKey;
    }
}
