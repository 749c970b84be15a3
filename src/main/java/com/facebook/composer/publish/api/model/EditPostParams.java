/*
 * Jackson builds it through the annotated constructor and writes it back from the fields under the
 * same property names, so stored JSON round-trips. All fields are final, and only attachments is
 * normalised.
 */
package com.facebook.composer.publish.api.model;

import com.facebook.ipc.composer.model.ComposerPageRecommendationModel;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

/**
 * What an edit of a published post sends: the story edited, its new attachments and page
 * recommendation, the composer session and who edits it. A00 is the format version (1).
 */
public class EditPostParams {

    @JsonProperty("version")
    public final int A00;

    @JsonProperty("story_id")
    public final String storyId;

    /** The legacy id of the edited story. */
    @JsonProperty("legacy_story_id")
    public final String A0L;

    @JsonProperty("composer_session_id")
    public final String composerSessionId;

    @JsonProperty("user_id")
    public final String userId;

    @JsonProperty("original_post_time")
    public final long originalPostTime;

    @JsonProperty("attachments")
    public final ImmutableList attachments;

    @JsonProperty("page_recommendation_model")
    public final ComposerPageRecommendationModel pageRecommendationModel;

    /**
     * Under Jackson's default settings, properties absent from the JSON arrive as null, or as 0
     * for version and original_post_time, because those are primitives.
     */
    @JsonCreator
    public EditPostParams(@JsonProperty("version") int version,
            @JsonProperty("story_id") String storyId,
            @JsonProperty("legacy_story_id") String legacyStoryId,
            @JsonProperty("composer_session_id") String composerSessionId,
            @JsonProperty("user_id") String userId,
            @JsonProperty("original_post_time") long originalPostTime,
            @JsonProperty("attachments") ImmutableList attachments,
            @JsonProperty("page_recommendation_model") ComposerPageRecommendationModel pageRecommendationModel) {
        this.A00 = version;
        this.storyId = storyId;
        this.A0L = legacyStoryId;
        this.composerSessionId = composerSessionId;
        this.userId = userId;
        this.originalPostTime = originalPostTime;
        // A null or absent list becomes empty, so PostParamsWrapper can call isEmpty on it without
        // a null check.
        this.attachments = attachments == null ? ImmutableList.of() : attachments;
        this.pageRecommendationModel = pageRecommendationModel;
    }
}
