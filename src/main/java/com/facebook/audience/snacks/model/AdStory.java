/*
 * Wraps an ad card that sits among stories. Attachment reads the profile image, media and display
 * URL from named tree fields. The static helpers check the attachment for null first, so callers
 * get null or false instead of an exception when an ad has none. cachedTree is a public mutable
 * slot that this class never fills.
 */
package com.facebook.audience.snacks.model;

import X.ExternalStoryCard;

import com.facebook.graphql.model.GraphQLImage;
import com.facebook.graphql.model.GraphQLMedia;
import com.facebook.graphservice.tree.TreeJNI;

/**
 * An ad shown between stories: its attachment (with the advertiser's profile image and the ad's
 * media), delivery flags, preview image and, once built, the story tree that plays its media.
 */
public class AdStory extends ExternalStoryCard {
    /** The ad's attachment: the advertiser's profile image and the ad's media. */
    public static final class Attachment extends TreeJNI {
        public Attachment(int typeTag, java.util.Map<String, Object> fields) {
            super(typeTag, fields);
        }

        public GraphQLImage getProfileImage() {
            // Reads the profile_image field and views it as a GraphQLImage through its type tag.
            return TreeJNI.as(value(nameField("profile_image")), GraphQLImage.class, GraphQLImage.TYPE_TAG);
        }

        GraphQLMedia getMedia() {
            return TreeJNI.as(value(nameField("media")), GraphQLMedia.class, 0);
        }

        String getDisplayUrl() {
            return stringValue(nameField("display_url"));
        }
    }

    private final Attachment attachment;
    private final String previewUrl;
    /**
     * Stored as given; this class never reads it.
     */
    public final int storyFlag;
    public final boolean isFallback;
    private final boolean viewabilityEligible;
    /**
     * Null until something assigns it; nothing in this class does.
     */
    public Object cachedTree;

    public AdStory(String id, Attachment attachment, String previewUrl, int storyFlag, boolean isFallback, boolean viewabilityEligible) {
        super(id);
        this.attachment = attachment;
        this.previewUrl = previewUrl;
        this.storyFlag = storyFlag;
        this.isFallback = isFallback;
        this.viewabilityEligible = viewabilityEligible;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    public String getPreviewUrl() {
        return previewUrl;
    }

    public static boolean hasMediaAttachment(AdStory ad) {
        // True only when both the attachment and its media are present.
        return ad.attachment != null && ad.attachment.getMedia() != null;
    }

    public static GraphQLMedia getMedia(AdStory ad) {
        // Null when the ad has no attachment or the attachment has no media.
        return ad.attachment == null ? null : ad.attachment.getMedia();
    }

    public static String getDisplayUrl(AdStory ad) {
        // Null when the ad has no attachment.
        return ad.attachment == null ? null : ad.attachment.getDisplayUrl();
    }

    public static boolean isViewabilityEligible(AdStory ad) {
        // Static accessor, because the flag itself is private.
        return ad.viewabilityEligible;
    }
}
