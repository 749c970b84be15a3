/*
 * A single placeholder card for a bucket whose stories are still loading.
 */
package internal;

import X.PlaceholderStoryCard;

import app.selfupdate.BucketModel;

/**
 * The one card of a bucket still loading: it shows the bucket's thread story while the stories
 * load.
 */
public final class LoadingPlaceholderCard extends PlaceholderStoryCard {
    public LoadingPlaceholderCard(BucketModel bucketModel) {
        // The id is "loading_placeholder:" followed by the model's id, so a model with id 42 gives
        // "loading_placeholder:42", one placeholder id per bucket.
        super("loading_placeholder:" + bucketModel.getId(), bucketModel.getThreadStory(), null);
    }
}
