/*
 * Turns one story's ranking state and the shared client state into a numeric feature vector. The
 * static fillFeatures walks the featureIndices map twice. The first pass resolves story-level
 * names against StoryRankingState, and the second resolves client and device names against
 * ClientState. Each resolved value is written into the caller's array at the index the map gives
 * for that name, while names neither pass recognizes leave their slot as the caller set it. Flags
 * become 1 or 0, enums become small integer codes, and every ClientState read takes that object's
 * monitor.
 */
package app.selfupdate;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Instances hold the name-to-index map and the ScopedContext used for service lookup; fillFeatures
 * is static and receives the instance as its first argument, so callers must pass a fully set-up
 * filler explicitly.
 */
public final class StoryFeatureFiller {
    /**
     * Maps each feature name to its slot in the output array, and both passes iterate it, so it
     * must be assigned before the first call because the constructor leaves it null. A null key
     * makes the String switches throw NullPointerException, a null value fails when unboxed as an
     * Integer, and an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public Map featureIndices;
    public Map featureIndicesV2;
    public Map featureIndicesV3;
    public double[] defaultValues;
    public String[] featureNames;
    /**
     * Built once per instance and passed to ServiceLocator.lookup on each entry of the story pass
     * to obtain the ClockProvider.
     */
    public ScopedContext scopedContext;

    public StoryFeatureFiller (Injector injector) {
        // The constructor only builds the scoped context from the injector; every public map and
        // array field stays null until a caller assigns it.
        this.scopedContext = new ScopedContext(2, injector);
    }

    /**
     * The array is written in place and must already be large enough for every index in
     * featureIndices. Nothing is cleared first, so slots for unrecognized names keep whatever the
     * caller put there. The two switches cover disjoint name sets, so each recognized name is
     * written once per call, by whichever pass knows it.
     */
    public static final void fillFeatures(
            final StoryFeatureFiller storyFeatureFiller,
            final StoryRankingState storyRankingState,
            final ClientState clientState,
            final double[] array
    ) {
        // Story-level features
        for (final Map.Entry entry : (Set<Map.Entry>) storyFeatureFiller.featureIndices.entrySet()) {
            final String featureName = (String)entry.getKey();
            // The lookup runs for every entry whatever its name, though only the
            // CUR_CLIENT_STORY_AGE_MS case reads the provider.
            final ClockProvider clockProvider = (ClockProvider) ServiceLocator.lookup(1, 8442, storyFeatureFiller.scopedContext);
            // NaN means "not a story feature": this switch has no default, so a name matching no
            // case keeps NaN and the write after the switch is skipped.
            double n = Double.NaN;
            // Each case copies a single story field; boolean flags are turned into 1 or 0, and
            // numeric fields are widened to double unchanged.
            switch (featureName) {
                case "CLIENT_HAS_SEEN": {
                    int n2;
                    // Any nonzero seen state counts as seen: a state of 3 yields 1, and only 0
                    // yields 0.
                    if (storyRankingState.mSeenState != 0) {
                        n2 = 1;
                    } else {
                        n2 = 0;
                    }
                    n = n2;
                    break;
                }
                case "SEEN_OUTSIDE_FEED": {
                    int n3;
                    if (storyRankingState.mSeenOutsideFeed != 0) {
                        n3 = 1;
                    } else {
                        n3 = 0;
                    }
                    n = n3;
                    break;
                }
                case "CUR_CLIENT_STORY_AGE_MS": {
                    // Age is the clock's current time minus the fetch time, e.g. now 10,000 and
                    // mFetchedAt 7,500 give 2,500; a fetch time later than now gives a negative
                    // age rather than an error.
                    n = clockProvider.clock.now() - storyRankingState.mFetchedAt;
                    break;
                }
                case "IMAGE_CACHE_STATE": {
                    // Cache states are copied as their raw numeric values, with no remapping, so
                    // the model sees whatever codes StoryRankingState stores.
                    n = storyRankingState.mImageCacheState;
                    break;
                }
                case "VIDEO_CACHE_STATE": {
                    n = storyRankingState.mVideoCacheState;
                    break;
                }
                case "STORY_HAS_VIDEO": {
                    int n4;
                    if (storyRankingState.mStoryHasVideo) {
                        n4 = 1;
                    }
                    else {
                        n4 = 0;
                    }
                    n = n4;
                    break;
                }
                case "STORY_HAS_DOWNLOADED_VIDEO": {
                    int n5;
                    if (storyRankingState.mStoryHasDownloadedVideo) {
                        n5 = 1;
                    }
                    else {
                        n5 = 0;
                    }
                    n = n5;
                    break;
                }
                case "NUM_IMAGES_LOADED": {
                    n = storyRankingState.mImagesLoaded;
                    break;
                }
                case "NUM_IMAGES_EXPECTED": {
                    n = storyRankingState.mImagesExpected;
                    break;
                }
                case "ATTACHMENT_TEXT_IS_LOADED": {
                    int n6;
                    if (storyRankingState.mIsAttachmentTextLoaded) {
                        n6 = 1;
                    }
                    else {
                        n6 = 0;
                    }
                    n = n6;
                    break;
                }
                case "HAS_ATTACHMENT_TEXT": {
                    int n7;
                    if (storyRankingState.mHasAttachmentText) {
                        n7 = 1;
                    }
                    else {
                        n7 = 0;
                    }
                    n = n7;
                    break;
                }
                case "ATTACHMENT_MEDIA_CACHE_STATE": {
                    n = storyRankingState.mAttachmentMediaCacheState;
                    break;
                }
                case "ATTACHMENT_MEDIA_EXPECTED": {
                    n = storyRankingState.mAttachmentMediaExpected;
                    break;
                }
                case "ATTACHMENT_MEDIA_LOADED": {
                    n = storyRankingState.mAttachmentMediaLoaded;
                    break;
                }
                case "ATTACHMENT_LINK_CACHE_STATE": {
                    n = storyRankingState.mLinkCacheState;
                    break;
                }
                case "LIVE_COMMENT_AGE_MS": {
                    n = storyRankingState.mLiveCommentAgeMs;
                    break;
                }
                case "LIVE_COMMENT_SCORE": {
                    n = storyRankingState.mLiveCommentScore;
                    break;
                }
                case "CLIENT_LIKE_PRED": {
                    n = storyRankingState.mClientLikePred;
                    break;
                }
                case "CLIENT_VIDEO_PRED": {
                    n = storyRankingState.mClientVideoPred;
                    break;
                }
                case "VIOLATING_MIN_GAP": {
                    int n8;
                    if (storyRankingState.mViolatingMinGap) {
                        n8 = 1;
                    }
                    else {
                        n8 = 0;
                    }
                    n = n8;
                    break;
                }
                case "IS_INVALIDATED": {
                    n = storyRankingState.mIsInvalidated;
                    break;
                }
                case "PRESENCE_STATE": {
                    n = storyRankingState.mPresenceState;
                    break;
                }
                case "CATEGORY": {
                    n = storyRankingState.mCategory;
                    break;
                }
                case "CLIENT_AUTO_PLAY_DECISION": {
                    int n9;
                    if (storyRankingState.mClientAutoPlayDecision) {
                        n9 = 1;
                    }
                    else {
                        n9 = 0;
                    }
                    n = n9;
                    break;
                }
                case "SERVER_AUTO_PLAY_DECISION": {
                    int n10;
                    if (storyRankingState.mServerAutoPlayDecision) {
                        n10 = 1;
                    }
                    else {
                        n10 = 0;
                    }
                    n = n10;
                    break;
                }
                case "IS_STORY_UNFOLLOWED": {
                    n = storyRankingState.mIsInvalidated;
                    break;
                }
                case "STORY_ACCUMULATED_VPVD": {
                    // Accumulated view metrics come from getAccumulatedVpv with a StoryMetric
                    // selector rather than from a field; the five VPV names differ only in the
                    // metric they pass.
                    n = storyRankingState.getAccumulatedVpv(StoryMetric.VPVD);
                    break;
                }
                case "STORY_ACCUMULATED_VPV_COUNT": {
                    n = storyRankingState.getAccumulatedVpv(StoryMetric.VPV_COUNT);
                    break;
                }
                case "STORY_ACCUMULATED_VPV_COUNT_V2": {
                    n = storyRankingState.getAccumulatedVpv(StoryMetric.VPV_COUNT_V2);
                    break;
                }
                case "STORY_ACCUMULATED_VPV_COUNT_V3": {
                    n = storyRankingState.getAccumulatedVpv(StoryMetric.VPV_COUNT_V3);
                    break;
                }
                case "STORY_ACCUMULATED_VPV_COUNT_V4": {
                    n = storyRankingState.getAccumulatedVpv(StoryMetric.VPV_COUNT_V4);
                    break;
                }
                case "IS_PARTIAL_STORY": {
                    int n11;
                    if (storyRankingState.mIsPartialStory) {
                        n11 = 1;
                    }
                    else {
                        n11 = 0;
                    }
                    n = n11;
                    break;
                }
                case "ATTACHMENT_STYLE": {
                    n = storyRankingState.mAttachmentStyle;
                    break;
                }
                case "DISALLOW_FIRST_POSITION": {
                    int n12;
                    if (storyRankingState.mDisallowFirstPosition) {
                        n12 = 1;
                    }
                    else {
                        n12 = 0;
                    }
                    n = n12;
                    break;
                }
                case "SPONSORED_RERANKING_VALUE": {
                    n = storyRankingState.mSponsoredRerankingValue;
                    break;
                }
                case "SPONSORED_CVR_RERANKING_VALUE": {
                    n = storyRankingState.mSponsoredCVRRerankingValue;
                    break;
                }
                case "AD_OPTIMIZATION_GOAL": {
                    n = storyRankingState.mAdOptimizationGoal;
                    break;
                }
            }
            // A story field that itself holds NaN is treated like an unknown name, so its slot is
            // left untouched rather than set to NaN.
            if (!Double.isNaN(n)) {
                array[((Integer)entry.getValue())] = (double)n;
            }
        }
        // Client and device-level features, read under the client state's lock
        final Iterator<Map.Entry<String, Integer>> iterator2 = (Iterator<Map.Entry<String, Integer>>)storyFeatureFiller.featureIndices.entrySet().iterator();
        while (iterator2.hasNext()) {
            final Map.Entry<String, Integer> entry2 = iterator2.next();
            final String featureName = entry2.getKey();
            double n13;
            switch (featureName) {
                default: {
                    n13 = Double.NaN;
                    break;
                }
                case "CONNECTION_QUALITY": {
                    final ConnectionQuality connectionQuality;
                    // The field is copied under the lock and mapped to a number outside it, so the
                    // monitor is held only for the read. Each feature takes the lock separately,
                    // so values for different features need not come from one consistent snapshot
                    // of clientState.
                    synchronized (clientState) {
                        connectionQuality = clientState.mConnectionQuality;
                    }
                    // A missing or unmapped quality is reported as -1
                    n13 = -1.0;
                    if (connectionQuality != null) {
                        // Ordinals 0 to 4 shift up by one to codes 1 to 5, and ordinal 5 maps to
                        // 0; e.g. ordinal 2 yields 3. Any later ordinal keeps -1, and because the
                        // mapping is by position, reordering the enum's constants changes the
                        // codes.
                        switch (connectionQuality.ordinal()) {
                            case 0:
                                n13 = 1.0;
                                break;
                            case 1:
                                n13 = 2.0;
                                break;
                            case 2:
                                n13 = 3.0;
                                break;
                            case 3:
                                n13 = 4.0;
                                break;
                            case 4:
                                n13 = 5.0;
                                break;
                            case 5:
                                n13 = 0.0;
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
                case "RECENT_STORY_COUNT": {
                    // Numeric client fields are copied as-is inside the lock and widened to
                    // double.
                    synchronized (clientState) {
                        n13 = clientState.mRecentStoryCount;
                    }
                    break;
                }
                case "NEXT_VIEWSTATE_POSITION": {
                    synchronized (clientState) {
                        n13 = clientState.mNextViewStatePosition;
                    }
                    break;
                }
                case "SPONSORED_DEFAULT_POSITION_DISCOUNT": {
                    synchronized (clientState) {
                        n13 = clientState.mSponsoredDefaultPositionDiscount;
                    }
                    break;
                }
                case "SPONSORED_LINK_CLICK_POSITION_DISCOUNT": {
                    synchronized (clientState) {
                        n13 = clientState.mSponsoredLinkClickPositionDiscount;
                    }
                    break;
                }
                case "SPONSORED_OFFSITE_CONVERSION_POSITION_DISCOUNT": {
                    synchronized (clientState) {
                        n13 = clientState.mSponsoredOffsiteConversionPositionDiscount;
                    }
                    break;
                }
                case "BATTERY_LEVEL": {
                    synchronized (clientState) {
                        n13 = clientState.mBatteryLevel;
                    }
                    break;
                }
                case "BATTERY_CHARGE_STATE": {
                    final BatteryChargeState batteryChargeState;
                    synchronized (clientState) {
                        batteryChargeState = clientState.mBatteryChargeState;
                    }
                    // A missing or unmapped state is reported as -1
                    n13 = -1.0;
                    if (batteryChargeState != null) {
                        // Ordinals 0 to 6 map to the same number, e.g. ordinal 4 yields 4, and an
                        // ordinal above 6 keeps -1; as above, the code depends on the constants'
                        // declared order.
                        switch (batteryChargeState.ordinal()) {
                            case 0:
                                n13 = 0.0;
                                break;
                            case 1:
                                n13 = 1.0;
                                break;
                            case 2:
                                n13 = 2.0;
                                break;
                            case 3:
                                n13 = 3.0;
                                break;
                            case 4:
                                n13 = 4.0;
                                break;
                            case 5:
                                n13 = 5.0;
                                break;
                            case 6:
                                n13 = 6.0;
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
                case "REACTION_COUNT": {
                    synchronized (clientState) {
                        n13 = clientState.mReactionCount;
                    }
                    break;
                }
                case "VIDEO_PLAY_COUNT": {
                    synchronized (clientState) {
                        n13 = clientState.mVideoPlayCount;
                    }
                    break;
                }
                case "VIDEO_PLAY_SECS": {
                    synchronized (clientState) {
                        n13 = clientState.mVideoPlaySecs;
                    }
                    break;
                }
                case "WAITING_FOR_NEW_STORIES": {
                    final boolean isWaitingForNewStories;
                    synchronized (clientState) {
                        isWaitingForNewStories = clientState.mIsWaitingForNewStories;
                    }
                    int n14;
                    // The waiting flag is read under the lock and then turned into 1 or 0 after
                    // the lock is released.
                    if (isWaitingForNewStories) {
                        n14 = 1;
                    }
                    else {
                        n14 = 0;
                    }
                    n13 = n14;
                    break;
                }
                case "IS_OFFLINE": {
                    final boolean isConnected;
                    synchronized (clientState) {
                        isConnected = clientState.mIsConnected;
                    }
                    // This feature is the inverse of the connection flag: a disconnected client
                    // gives 1 and a connected one gives 0.
                    if (!isConnected) {
                        n13 = 1.0;
                        break;
                    }
                    n13 = 0.0;
                    break;
                }
                case "PHOTO_TAKEN_IN_LAST_N_MINUTES": {
                    final boolean isPhotoTakenInLastNMinutes;
                    synchronized (clientState) {
                        isPhotoTakenInLastNMinutes = clientState.mIsPhotoTakenInLastNMinutes;
                    }
                    // Starts at 0 and becomes 1 only when the recent-photo flag is set, so a false
                    // flag and the initial value agree.
                    n13 = 0.0;
                    if (isPhotoTakenInLastNMinutes) {
                        n13 = 1.0;
                        break;
                    }
                    break;
                }
            }
            // Only recognized client features reach the write, which overwrites the slot; story
            // and unknown names skip it here.
            if (Double.isNaN(n13)) {
                continue;
            }
            array[entry2.getValue()] = n13;
        }
    }
}
