/*
 * Creates a RegularStoryBucket for a BucketModel. Each bucket gets this factory's provider, built
 * once in the constructor, and a String looked up through ServiceLocator with this factory's
 * ScopeState.
 */
package app.selfupdate;

import com.facebook.audience.snacks.model.RegularStoryBucket;
import com.facebook.auth.userscope.UserScoped;
import com.facebook.debug.tracer.Tracer;
import com.facebook.inject.APAProviderShape0S0000000;

@UserScoped
public final class RegularStoryBucketFactory {
    public static ScopedProvider sInstance;
    private ScopeState mScopeState;
    private final APAProviderShape0S0000000 mProvider;

    public RegularStoryBucketFactory(Injector injector) {
        this.mScopeState = new ScopeState(1, injector);
        this.mProvider = new APAProviderShape0S0000000(injector, 34);
    }

    public final RegularStoryBucket create(BucketModel bucketModel) {
        Tracer.A03("RegularStoryBucketFactory.create");
        try {
            // The String is requested again on every create call. The trace section opened above
            // closes in finally, even if construction throws.
            return new RegularStoryBucket(this.mProvider, (String) ServiceLocator.getInstance(0, 33671, this.mScopeState), bucketModel);
        } finally {
            Tracer.A02();
        }
    }
}
