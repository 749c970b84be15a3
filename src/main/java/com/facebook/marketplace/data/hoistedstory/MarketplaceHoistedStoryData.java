/*
 * Immutable holder of one story id, set at construction; a null id is kept as given.
 */
package com.facebook.marketplace.data.hoistedstory;

/** The story a Marketplace link asks to show above the home feed: its id. */
public final class MarketplaceHoistedStoryData {
    public final String storyId;

    public MarketplaceHoistedStoryData(String storyId) {
        this.storyId = storyId;
    }
}
