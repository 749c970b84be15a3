/*
 * Wraps a bucket model together with the provider that makes its optimistic cards and an injection
 * scope built with 2. Its id is always the model's id, so the bucket and its model share one
 * identity.
 */
package internal;

import app.selfupdate.BucketModel;
import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

import com.facebook.inject.APAProviderShape;
import com.facebook.ipc.stories.model.StoryBucket;
import com.google.common.collect.ImmutableList;

/**
 * A bucket built from a bucket model whose cards are its optimistic stories and prompts (not the
 * server's stories): the cards are made when first asked for.
 */
public final class ModelStoryBucket extends StoryBucket {
    public final BucketModel bucketModel;
    public final APAProviderShape optimisticCardProvider;
    public final ScopeState injectionContext;
    /**
     * Starts as an empty list rather than null, so readers see no cards before the first build.
     */
    public ImmutableList cachedStories = ImmutableList.of();
    /**
     * Starts at -1, which no real count can be, so it reads as not yet computed.
     */
    public int unseenCount = -1;
    /**
     * Boxed so that null can mean not yet known, separate from true and false.
     */
    public Boolean hasUnviewed;

    public ModelStoryBucket(APAProviderShape optimisticCardProvider, Injector injector, BucketModel bucketModel) {
        this.optimisticCardProvider = optimisticCardProvider;
        this.injectionContext = new ScopeState(2, injector);
        this.bucketModel = bucketModel;
    }

    @Override
    public String getId() {
        return bucketModel.getId();
    }
}
