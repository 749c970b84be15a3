/*
 * Builds InMemoryStoryPool instances and sets each one's capacity from the gatekeeper store's
 * POOL_SIZE value, with 200 as the default passed to getLong.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/** Makes the story pools of a feed's pool entries (service 41670), each at the configured size. */
public final class StoryPoolFactory {
    public final APAProviderShape0S0000000 provider;

    public StoryPoolFactory(APAProviderShape0S0000000 provider) {
        this.provider = provider;
    }

    public final StoryPool newPool() {
        StoryPool pool = new InMemoryStoryPool();
        // Capacity is set before the pool is returned, so no story ever enters under the unbounded
        // default.
        pool.capacity = (int) ((GatekeeperStore) ServiceLocator.lookup(-1, 9875, provider)).getLong(FeedConfig.POOL_SIZE, 200);
        return pool;
    }
}
