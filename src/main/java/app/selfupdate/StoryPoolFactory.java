package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/** Makes the story pools of a feed's pool entries (service 41670). */
public final class StoryPoolFactory {
    public final APAProviderShape0S0000000 provider;

    public StoryPoolFactory(APAProviderShape0S0000000 provider) {
        this.provider = provider;
    }

    public final StoryPool newPool() {
        return new StoryPool();
    }
}
