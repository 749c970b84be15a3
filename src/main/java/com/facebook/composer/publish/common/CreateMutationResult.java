package com.facebook.composer.publish.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import java.util.List;

/**
 * What the server answered to a publish: the story cards it made. Kept with a pending story as
 * JSON.
 */
public class CreateMutationResult {
    @JsonProperty("cards")
    public final ImmutableList cards;

    @JsonCreator
    public CreateMutationResult(@JsonProperty("cards") List cards) {
        this.cards = cards == null ? ImmutableList.of() : ImmutableList.copyOf(cards);
    }
}
