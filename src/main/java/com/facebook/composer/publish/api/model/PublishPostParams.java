/*
 * Jackson builds it in two steps: the creator sets the five final properties, then each non-final
 * field is set from its property when the JSON has it. Absent ones keep their initial values.
 * Version stays 2, while JSON with "version": 1 reads as 1. media_post_params stays an empty list,
 * and the rest stay null.
 */
package com.facebook.composer.publish.api.model;

import X.PublishTarget;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.facebook.goodwill.ipc.GoodwillInspirationComposerLoggingParams;
import com.facebook.inspiration.privategallery.models.PrivateGalleryPublishParams;
import com.facebook.inspiration.reshare.ipc.ReshareToStoryMetadata;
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

    /**
     * A primitive, so when absent from the JSON it reads as 0 under Jackson's defaults.
     */
    @JsonProperty("original_post_time")
    public final long originalPostTime;

    @JsonProperty("attachments")
    public final ImmutableList attachments;

    /** Version of the params' format; restored stories need version 2. */
    @JsonProperty("version")
    public int A00 = 2;

    @JsonProperty("composer_type")
    public String composerType;

    /** Where the post was made (for example "COMPOSER"). */
    @JsonProperty("source")
    public String source;

    @JsonProperty("media_uri")
    public String mediaUri;

    @JsonProperty("link_url")
    public String linkUrl;

    /** A file to upload before the post (its path), whose handle the post carries. */
    @JsonProperty("composer_file_data")
    public String composerFileData;

    /** Set when the post goes to a feed (the feed's name). */
    @JsonProperty("feed_destination")
    public String feedDestinationParams;

    /** Set when the media is also saved as shots (the shot audience). */
    @JsonProperty("shot_params")
    public String shotParams;

    /**
     * Has no initializer, so it is null when absent or never set.
     */
    @JsonProperty("shot_media")
    public ImmutableList shotMedia;

    /** The media of the post as sent, with their local paths. */
    @JsonProperty("media_post_params")
    public ImmutableList<MediaPostParam> A0u = ImmutableList.of();

    @JsonProperty("private_gallery_params")
    public PrivateGalleryPublishParams privateGalleryPublishParams;

    @JsonProperty("reshare_metadata")
    public ReshareToStoryMetadata reshareMetadata;

    @JsonProperty("goodwill_logging_params")
    public GoodwillInspirationComposerLoggingParams goodwillLoggingParams;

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
        // A null or absent list becomes empty, so PostParamsWrapper.A05 can call isEmpty on it.
        this.attachments = attachments == null ? ImmutableList.of() : attachments;
    }

    /**
     * Plain getter for composerType, which is null when it was never set.
     */
    public String getComposerType() {
        return composerType;
    }
}
