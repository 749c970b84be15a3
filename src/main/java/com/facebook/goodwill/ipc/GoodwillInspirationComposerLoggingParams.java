/*
 * An immutable holder of one campaign id, which Jackson maps to and from the campaign_id key.
 * Jackson builds the object from JSON through the annotated constructor.
 */
package com.facebook.goodwill.ipc;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Logging values of a post made from a goodwill (memories) prompt: the campaign it came from.
 */
public class GoodwillInspirationComposerLoggingParams {
    @JsonProperty("campaign_id")
    public final String campaignId;

    @JsonCreator
    public GoodwillInspirationComposerLoggingParams(@JsonProperty("campaign_id") String campaignId) {
        this.campaignId = campaignId;
    }
}
