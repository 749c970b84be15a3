package com.facebook.composer.publish.api.model;

import X.PublishTarget;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

/**
 * What publishing a new post sends: the composer session, the posting user, where it goes, when
 * it was first made and its attachments. Kept with the pending story as JSON.
 */
public class PublishPostParams {

    @JsonProperty("composer_session_id")
    public final String composerSessionId;

    @JsonProperty("user_id")
    public final String userId;

    @JsonProperty("publish_target")
    public final PublishTarget publishTarget;

    @JsonProperty("original_post_time")
    public final long originalPostTime;

    @JsonProperty("attachments")
    public final ImmutableList attachments;

    @JsonCreator
    public PublishPostParams(@JsonProperty("composer_session_id") String composerSessionId,
            @JsonProperty("user_id") String userId,
            @JsonProperty("publish_target") PublishTarget publishTarget,
            @JsonProperty("original_post_time") long originalPostTime,
            @JsonProperty("attachments") ImmutableList attachments) {
        this.composerSessionId = composerSessionId;
        this.userId = userId;
        this.publishTarget = publishTarget;
        this.originalPostTime = originalPostTime;
        this.attachments = attachments == null ? ImmutableList.of() : attachments;
    }
}
