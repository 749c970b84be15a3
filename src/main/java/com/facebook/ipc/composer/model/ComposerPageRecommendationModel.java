/*
 * Single-field JSON model that keeps the recommendation data as an untyped Object. Jackson binds
 * whatever the recommendation_data value is (a map, list, string or number), or null.
 */
package com.facebook.ipc.composer.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A page recommendation written in the composer: its recommendation data, or null when the post
 * recommends nothing.
 */
public class ComposerPageRecommendationModel {

    @JsonProperty("recommendation_data")
    public final Object recommendationData;

    @JsonCreator
    public ComposerPageRecommendationModel(@JsonProperty("recommendation_data") Object recommendationData) {
        this.recommendationData = recommendationData;
    }
}
