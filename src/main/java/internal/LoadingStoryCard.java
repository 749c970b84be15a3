/*
 * Adds no state. The id given is passed straight to ExternalStoryCard's constructor.
 */
package internal;

import X.ExternalStoryCard;

/**
 * The card shown at an end of a bucket while more stories load there.
 */
public final class LoadingStoryCard extends ExternalStoryCard {
    public LoadingStoryCard(String id) {
        super(id);
    }
}
