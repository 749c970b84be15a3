/*
 * Every accessor reads the publish params when they are present and the edit params otherwise, so
 * one of the two must be non-null. Accessors whose names start with get are marked JsonIgnore, and
 * the A-named ones are not bean getters, so Jackson writes only the two params properties.
 */
package com.facebook.composer.publish.api.model;

import X.PublishTarget;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A post's params as a pending story keeps them: either a new post's params or an edit's (the
 * other is null). Stored as JSON with the pending story.
 */
public class PostParamsWrapper {

    @JsonProperty("publish_post_params")
    public final PublishPostParams publishPostParams;

    @JsonProperty("edit_post_params")
    public final EditPostParams editPostParams;

    public PostParamsWrapper(PublishPostParams publishPostParams) {
        this(publishPostParams, null);
    }

    public PostParamsWrapper(EditPostParams editPostParams) {
        this(null, editPostParams);
    }

    @JsonCreator
    public PostParamsWrapper(@JsonProperty("publish_post_params") PublishPostParams publishPostParams,
            @JsonProperty("edit_post_params") EditPostParams editPostParams) {
        this.publishPostParams = publishPostParams;
        this.editPostParams = editPostParams;
    }

    /** The composer session id, which is also the pending story's id. */
    public String A03() {
        // With both params null this throws NullPointerException; a wrapper read from JSON that
        // holds neither property reaches that case.
        return this.publishPostParams != null ? this.publishPostParams.composerSessionId : this.editPostParams.composerSessionId;
    }

    @JsonIgnore
    public String getId() {
        return A03();
    }

    /** Where a new post goes; null for an edit. */
    @JsonIgnore
    public PublishTarget getTarget() {
        return this.publishPostParams != null ? this.publishPostParams.publishTarget : null;
    }

    public PublishTarget A02() {
        return getTarget();
    }

    /** The id of the posting user. */
    public String A04() {
        return this.publishPostParams != null ? this.publishPostParams.userId : this.editPostParams.userId;
    }

    /** The posting user's id as a number. */
    public long A01() {
        // Parses the string id, so "1234" gives 1234; a non-numeric or null id throws
        // NumberFormatException.
        return Long.parseLong(A04());
    }

    /** When the post was first made (ms). */
    public long A00() {
        return this.publishPostParams != null ? this.publishPostParams.originalPostTime : this.editPostParams.originalPostTime;
    }

    /** Whether the post carries media. */
    public boolean A05() {
        // Relies on attachments never being null, which the constructors of both params ensure by
        // replacing null with an empty list.
        return this.publishPostParams != null ? !this.publishPostParams.attachments.isEmpty() : !this.editPostParams.attachments.isEmpty();
    }

    @JsonIgnore
    public boolean getAttempt() {
        // Returns A05, whether media is attached, despite its name; JsonIgnore keeps it out of the
        // JSON.
        return A05();
    }
}
