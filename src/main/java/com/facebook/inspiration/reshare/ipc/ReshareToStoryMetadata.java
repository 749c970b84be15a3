/*
 * Immutable one-field JSON model. Jackson fills reshareSource from the reshare_source key through
 * the annotated constructor, and leaves it null when the key is absent.
 */
package com.facebook.inspiration.reshare.ipc;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A story made by resharing: where the reshared item came from (for example "Page Story").
 */
public class ReshareToStoryMetadata {
    @JsonProperty("reshare_source")
    public final String reshareSource;

    @JsonCreator
    public ReshareToStoryMetadata(@JsonProperty("reshare_source") String reshareSource) {
        this.reshareSource = reshareSource;
    }
}
