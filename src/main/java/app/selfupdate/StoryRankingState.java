/*
 * Per-story ranking, seen and cache state, mapped to and from JSON through the Jackson property
 * names on each field, while changed, lastUpdatedMs and storyIndex stay out of JSON.
 * updateAttachmentState recomputes the image, video, attachment and link fields from a
 * StoryEventList, and setAccumulatedVpv writes one of the private VPV counters. Both methods raise
 * changed whenever a stored value differs from the new one, and nothing in this class clears it.
 */
package app.selfupdate;

import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class StoryRankingState {
    /**
     * Raised by the update methods whenever a value actually changes; never reset in this class.
     */
    @JsonIgnore
    public boolean changed;
    @JsonIgnore
    public long lastUpdatedMs;
    @JsonProperty("result_type")
    public int mResultType;
    @JsonProperty("weight")
    public double mRankingWeight;
    @JsonProperty("sponsored_reranking_value")
    public double mSponsoredRerankingValue;
    @JsonProperty("sponsored_cvr_reranking_value")
    public double mSponsoredCVRRerankingValue;
    @JsonProperty("live_comment_score")
    public double mLiveCommentScore;
    /**
     * Defaults to Long.MAX_VALUE, which Jackson leaves in place when the JSON has no
     * live_comment_age_ms, so a missing age reads as maximal rather than 0.
     */
    @JsonProperty("live_comment_age_ms")
    public long mLiveCommentAgeMs =
            Long.MAX_VALUE;
    /**
     * Defaults to -1 rather than 0 when the property is absent from the JSON.
     */
    @JsonProperty("ad_optimization_goal")
    public int mAdOptimizationGoal =
            -1;
    @JsonProperty("is_invalidated")
    public int mIsInvalidated;
    /**
     * Not serialized; StoryCacheItems emits it as one of its features.
     */
    @JsonIgnore
    public int storyIndex;
    @JsonProperty("disallow_first_position")
    public boolean mDisallowFirstPosition;
    @JsonProperty("violating_min_gap")
    public boolean mViolatingMinGap;
    @JsonProperty("header_template")
    public GQLTypeModelWTreeShape1S0000000 mRankingWeightHeaderTemplate;
    @JsonProperty("client_seen_state")
    public int mSeenState;
    @JsonProperty("seen_outside_feed")
    public int mSeenOutsideFeed;
    /**
     * The five accumulated VPV counters are private and reached only through getAccumulatedVpv and
     * setAccumulatedVpv, yet are still serialized under their JSON names.
     */
    @JsonProperty("story_accumulated_vpvd")
    private long mStoryAccumulatedVPVD;
    @JsonProperty("story_accumulated_vpv_count")
    private long mStoryAccumulatedVPVCount;
    @JsonProperty("story_accumulated_vpv_count_v2")
    private long mStoryAccumulatedVPVCountV2;
    @JsonProperty("story_accumulated_vpv_count_v3")
    private long mStoryAccumulatedVPVCountV3;
    @JsonProperty("story_accumulated_vpv_count_v4")
    private long mStoryAccumulatedVPVCountV4;
    @JsonProperty("fetched_at")
    public long mFetchedAt;
    @JsonProperty("is_partial_story")
    public boolean mIsPartialStory;
    @JsonProperty("category")
    public int mCategory;
    @JsonProperty("images_loaded")
    public int mImagesLoaded;
    @JsonProperty("images_expected")
    public int mImagesExpected;
    @JsonProperty("video_cache_state")
    public int mVideoCacheState;
    @JsonProperty("image_cache_state")
    public int mImageCacheState;
    @JsonProperty("story_has_downloaded_video")
    public boolean mStoryHasDownloadedVideo;
    @JsonProperty("attachment_media_cache_state")
    public int mAttachmentMediaCacheState;
    @JsonProperty("attachment_media_loaded")
    public int mAttachmentMediaLoaded;
    @JsonProperty("attachment_media_expected")
    public int mAttachmentMediaExpected;
    @JsonProperty("attachment_link_cache_state")
    public int mLinkCacheState;
    @JsonProperty("story_has_video")
    public boolean mStoryHasVideo;
    @JsonProperty("has_attachment_text")
    public boolean mHasAttachmentText;
    @JsonProperty("attachment_text_is_loaded")
    public boolean mIsAttachmentTextLoaded;
    @JsonProperty("presence_state")
    public int mPresenceState;
    @JsonProperty("client_auto_play_decision")
    public boolean mClientAutoPlayDecision;
    @JsonProperty("server_auto_play_decision")
    public boolean mServerAutoPlayDecision;
    @JsonProperty("client_video_pred")
    public float mClientVideoPred;
    @JsonProperty("client_like_pred")
    public float mClientLikePred;
    @JsonProperty("csp_features_vs")
    private String mCspFeaturesVs;
    @JsonProperty("client_weight_without_pred")
    public double mClientWeightWithoutPred;
    @JsonProperty("client_weight")
    public double mClientWeight;
    @JsonProperty("features_meta")
    public String mFeaturesMeta;
    @JsonProperty("sponsored_distance_adjusted")
    public boolean mSponsoredDistanceAdjusted = false;
    @JsonProperty("attachment_style")
    public int mAttachmentStyle;

    /**
     * Maps a metric to its counter; any metric outside the five cases yields 0.
     */
    public long getAccumulatedVpv(StoryMetric metric) {
        switch (metric) {
            case VPVD:      return mStoryAccumulatedVPVD;
            case VPV_COUNT:   return mStoryAccumulatedVPVCount;
            case VPV_COUNT_V2: return mStoryAccumulatedVPVCountV2;
            case VPV_COUNT_V3: return mStoryAccumulatedVPVCountV3;
            case VPV_COUNT_V4: return mStoryAccumulatedVPVCountV4;
            default:           return 0L;
        }
    }

    /**
     * Tallies events by kind, read from each record's storyId; every record adds its state to that
     * kind's loaded total, and records of unknown kinds are ignored.
     */
    public void updateAttachmentState(StoryEventList chain) {
        int photoCount = 0, photoSuccess = 0, videoCount = 0, videoSuccess = 0;
        int mediaExpected = 0, mediaLoaded = 0, linkExpected = 0, linkLoaded = 0;
        int textExpected = 0, textLoaded = 0;
        for (StoryEventRecord record : chain.entries) {
            int loaded = record.state;
            switch (record.storyId) {
                case "PHOTO":              photoCount++; photoSuccess += loaded; break;
                case "VIDEO":              videoCount++; videoSuccess += loaded; break;
                case "ATTACHMENT_TEXT":    textExpected++; textLoaded += loaded; break;
                case "ATTACHMENT_PHOTO":
                case "ATTACHMENT_VIDEO":   mediaExpected++; mediaLoaded += loaded; break;
                case "ATTACHMENT_LINK":    linkExpected++; linkLoaded += loaded; break;
                default: break;
            }
        }
        // Each field below is compared with its new value before being overwritten, so changed is
        // raised only by a real difference.
        boolean hasText = textExpected > 0;
        if (mHasAttachmentText != hasText) changed = true;
        mHasAttachmentText = hasText;
        // With no text events both counts are 0, so the text counts as fully loaded.
        boolean textLoadedAll = textExpected == textLoaded;
        if (mIsAttachmentTextLoaded != textLoadedAll) changed = true;
        mIsAttachmentTextLoaded = textLoadedAll;
        if (photoSuccess != mImagesLoaded) changed = true;
        mImagesLoaded = photoSuccess;
        if (photoCount != mImagesExpected) changed = true;
        mImagesExpected = photoCount;
        if (mAttachmentMediaExpected != mediaExpected) changed = true;
        mAttachmentMediaExpected = mediaExpected;
        if (mAttachmentMediaLoaded != mediaLoaded) changed = true;
        mAttachmentMediaLoaded = mediaLoaded;
        // Cache state is 2 when loaded equals expected, 0 when nothing loaded, else 1: 3 photos
        // with 1 loaded give 1, 3 with 3 give 2, and no photos give 2 because 0 equals 0.
        int state = photoCount == photoSuccess ? 2 : (photoSuccess == 0 ? 0 : 1);
        if (state != mImageCacheState) changed = true;
        mImageCacheState = state;
        state = videoCount == videoSuccess ? 2 : (videoSuccess == 0 ? 0 : 1);
        if (state != mVideoCacheState) changed = true;
        mVideoCacheState = state;
        boolean hasVideo = videoCount > 0;
        if (hasVideo != mStoryHasVideo) changed = true;
        mStoryHasVideo = hasVideo;
        // Attachment photos and attachment videos share one media tally and therefore one cache
        // state.
        state = mediaExpected == mediaLoaded ? 2 : (mediaLoaded == 0 ? 0 : 1);
        if (mAttachmentMediaCacheState != state) changed = true;
        mAttachmentMediaCacheState = state;
        state = linkExpected == linkLoaded ? 2 : (linkLoaded == 0 ? 0 : 1);
        if (state != mLinkCacheState) changed = true;
        mLinkCacheState = state;
    }

    public void setAccumulatedVpv(StoryMetric metric, long value) {
        // Reads the old value first so changed flips only when the counter actually moves.
        long prev = getAccumulatedVpv(metric);
        if (prev != value) changed = true;
        switch (metric) {
            case VPVD:      mStoryAccumulatedVPVD = value; break;
            case VPV_COUNT:   mStoryAccumulatedVPVCount = value; break;
            case VPV_COUNT_V2: mStoryAccumulatedVPVCountV2 = value; break;
            case VPV_COUNT_V3: mStoryAccumulatedVPVCountV3 = value; break;
            case VPV_COUNT_V4: mStoryAccumulatedVPVCountV4 = value; break;
        }
    }
}
