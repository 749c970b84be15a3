/*
 * Gives every story bucket one set of final accessors that pick their answer by checking the
 * runtime subclass with instanceof. Each accessor reads that subclass's own fields or its
 * bucketModel, and falls back to null, 0, false, an empty list or the unset enum for any subclass
 * it does not handle. getStories builds the card list for each kind of bucket and caches it in
 * fields on the subclass, using a storiesBuilt flag, a null list or an empty list as the "not
 * built yet" marker. getUnseenCount and hasUnviewedCards for ModelStoryBucket read that card list,
 * so they depend on what getStories has cached. Jackson property annotations mark the getters that
 * are serialized.
 */
package com.facebook.ipc.stories.model;

import app.selfupdate.BucketModel;
import app.selfupdate.StoryBucketSource;
import app.selfupdate.StoryBuilderFactory;
import app.selfupdate.BucketUtils;
import internal.UnifiedStoriesBucketModel;
import app.selfupdate.StoryNodeUtils;
import internal.ModelStoryBucket;
import internal.BirthdayCardProvider;
import internal.ErrorStoryBucket;
import internal.EmptyStoryBucket;
import internal.StoryBucketMetadata;
import internal.StoryBucketBase;
import internal.LoadingStoryCard;
import internal.LoadingPlaceholderCard;
import internal.BucketLinkStoryCard;
import internal.OptimisticStoryCard;
import internal.TargetedStoryBucket;
import internal.FetchStateStoryBucket;
import internal.ListStoryBucket;
import internal.StoryExperimentHelper;
import internal.StoryBucketContext;
import internal.StoryFeatureFlags;
import internal.ServiceLocator;
import app.selfupdate.ClockProvider;
import app.selfupdate.ExperimentGate;
import app.selfupdate.StoryNode;
import internal.AdminButtonLogger;
import app.selfupdate.BucketOwner;
import app.selfupdate.ConstantsHolder;
import internal.BucketTargetChecker;
import app.selfupdate.GraphQLModel;

import com.facebook.audience.snacks.model.LightweightLoadingBucket;
import com.facebook.audience.snacks.model.RegularStoryBucket;
import com.facebook.audience.snacks.model.RegularStoryCard;
import com.facebook.common.json.AutoGenJsonSerializer;
import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.graphql.enums.GraphQLStoryCardTypes;
import com.facebook.graphservice.modelutil.GSTModelShape;
import com.facebook.graphservice.tree.TreeJNI;
import com.facebook.inject.APAProviderShape;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

/**
 * Represents a Story Bucket. 
 */
@AutoGenJsonSerializer
public abstract class StoryBucket extends StoryBucketBase {

    /**
     * When non-null, this overrides the ranking string in getTrackingString. Because the field is
     * volatile, a value written on one thread is seen by readers on other threads.
     */
    public volatile String cachedTrackingString;

    /**
     * Returns the cached tracking string, or the ranking tracking string when none is cached.
     */
    @JsonProperty("tracking_string")
    public String getTrackingString(){
        // Neither string is set by default, because the base getRankingTrackingString returns
        // null, so a subclass that overrides neither method serializes a null tracking string.
        return cachedTrackingString != null ? cachedTrackingString : getRankingTrackingString();
    }

    /**
     * The base answer is false, and subclasses can override it because the method is not final.
     */
    @JsonProperty("is_loading_place_holder")
    public boolean isLoadingPlaceholder() {
        return false;
    }

    @JsonProperty("id")
    public abstract String getId();

    /**
     * Default type for subclasses that do not override this. getUnseenCount, isHighlighted and
     * isPromoted branch on the value this returns (11, 12, 2 and 24), so an override changes their
     * results too.
     */
    @JsonProperty("bucket_type")
    public int getBucketType(){
        return 14;
    }

    @JsonProperty("owner")
    public AudienceControlData getOwner(){
        return null;
    }

    public String getRankingTrackingString() {
        return null;
    }

    /**
     * Final, so every bucket hashes by id alone, and a bucket with a null id hashes to 0.
     */
    @Override
    public final int hashCode(){
        String bucketId = getId();
        return bucketId == null ? 0 : bucketId.hashCode();
    }

    /**
     * Only RegularStoryBucket and LightweightLoadingBucket ask their model. A null answer from the
     * model and every other subclass both map to UNSET_OR_UNRECOGNIZED_ENUM_VALUE, so callers
     * never get null.
     */
    public final GraphQLCameraPostTypesEnum getCameraPostType() {
        GraphQLCameraPostTypesEnum cameraPostType;
        if (this instanceof RegularStoryBucket) {
            cameraPostType = ((RegularStoryBucket) this).bucketModel.getCameraPostType();
        } else if (this instanceof LightweightLoadingBucket) {
            cameraPostType = ((LightweightLoadingBucket) this).bucketModel.getCameraPostType();
        } else {
            return GraphQLCameraPostTypesEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
        }
        return cameraPostType != null ? cameraPostType : GraphQLCameraPostTypesEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    }

    /**
     * Returns the ordered card list a viewer steps through. Targeted and List buckets hand back
     * their stored list, while Regular, Error, Empty, Model and Lightweight buckets build their
     * list once and then serve the cached copy. Any other subclass gets an empty list.
     */
    public final ImmutableList<StoryCard> getStories() {
        ImmutableList<StoryCard> cards;

        if (this instanceof TargetedStoryBucket) {
            cards = ((TargetedStoryBucket) this).stories;
        } else if (this instanceof RegularStoryBucket) {
            RegularStoryBucket bucket = (RegularStoryBucket) this;
            // Tracer.end sits in the finally block, so the trace section is closed even on the
            // early return of the cached list.
            Tracer.begin("RegularStoryBucket.getStories");
            try {
                // only generate the story list once per bucket
                if (bucket.storiesBuilt) {
                    return bucket.cachedStories;
                }

                GraphQLCameraPostTypesEnum cameraPostType = bucket.bucketModel.getCameraPostType();
                ImmutableList.Builder<StoryCard> storiesBuilder = ImmutableList.builder();
                StoryBucketContext storyBucketContext = (StoryBucketContext) bucket.contextProvider.get();

                // Leading birthday cards need all four conditions: more pages, a BIRTHDAY or
                // BIRTHDAY_POST camera type, the feature flag off and the helper not disabled.
                // When the flag is on, birthday cards come instead from BIRTHDAY_PROMPT edges in
                // the loop below.
                if (bucket.bucketModel.hasMore() && (GraphQLCameraPostTypesEnum.BIRTHDAY.equals(cameraPostType) || GraphQLCameraPostTypesEnum.BIRTHDAY_POST.equals(cameraPostType)) && !((StoryFeatureFlags) ServiceLocator.getInstance(2, 41149, bucket.injectionContext)).isEnabled() && !((StoryExperimentHelper) ServiceLocator.getInstance(4, 41114, bucket.injectionContext)).isDisabled()) {
                    storiesBuilder.addAll(((BirthdayCardProvider) ServiceLocator.getInstance(0, 41102, bucket.injectionContext)).createCards(bucket));
                    RegularStoryBucket.addMarkerPoint(bucket, "birthday_story_card_added");
                }
                // leading loading card, depending on which gate is on and the paging state at the start
                if ((!((ExperimentGate) ServiceLocator.getInstance(0, 9875, storyBucketContext.injectionContext)).isEnabled(285555199186121L)
                        && bucket.bucketModel instanceof UnifiedStoriesBucketModel
                        && ((UnifiedStoriesBucketModel) bucket.bucketModel).getUnifiedStoriesPaginatedConnection().hasPrevious)
                        || (((ExperimentGate) ServiceLocator.getInstance(0, 9875, storyBucketContext.injectionContext)).isEnabled(285555199251658L)
                        && bucket.bucketModel instanceof UnifiedStoriesBucketModel
                        && ((UnifiedStoriesBucketModel) bucket.bucketModel).getUnifiedStoriesPaginatedConnection().fetchingPrevious)) {
                    // Example: with the first gate off and hasPrevious true, the card is added
                    // whatever the second gate says. With the first gate on, only the second gate
                    // together with fetchingPrevious adds it.
                    storiesBuilder.add(new LoadingStoryCard(ConstantsHolder.getConstString(804)));
                }
                // Cards follow edge order. An edge whose node is null, or whose node has no
                // attachment child, produces no card at all.
                Iterator iterator = ((ImmutableCollection) BucketUtils.getEdges(bucket.bucketModel)).iterator();
                while (iterator.hasNext()) {
                    Object storyNode = ((GSTModelShape) iterator.next()).getNodeField(111);
                    if (storyNode != null) {
                        GSTModelShape nodeStoryAttachment = StoryBuilderFactory.getChildModel((StoryNode) storyNode, 1483);
                        if (nodeStoryAttachment != null) {
                            GraphQLStoryCardTypes cardType = nodeStoryAttachment.getCardType();
                            // A prompt edge is replaced by the provider's cards only when the flag
                            // is on and the helper is not disabled. If the helper is disabled, the
                            // edge falls through to the validation branch like an ordinary story.
                            if (cardType == GraphQLStoryCardTypes.BIRTHDAY_PROMPT && ((StoryFeatureFlags) ServiceLocator.getInstance(2, 41149, bucket.injectionContext)).isEnabled() && !((StoryExperimentHelper) ServiceLocator.getInstance(4, 41114, bucket.injectionContext)).isDisabled()) {
                                storiesBuilder.addAll(((BirthdayCardProvider) ServiceLocator.getInstance(0, 41102, bucket.injectionContext)).createCards(bucket));
                            } else if (cardType == GraphQLStoryCardTypes.BIRTHDAY_SELF && ((StoryFeatureFlags) ServiceLocator.getInstance(2, 41149, bucket.injectionContext)).isEnabled() && GraphQLCameraPostTypesEnum.BIRTHDAY_SELF.equals(cameraPostType)) {
                                // A BIRTHDAY_SELF edge expands into cards only when the bucket's
                                // own camera type is also BIRTHDAY_SELF. Otherwise it is validated
                                // like any other story.
                                storiesBuilder.addAll(((BirthdayCardProvider) ServiceLocator.getInstance(0, 41102, bucket.injectionContext)).createCards(bucket));
                            } else {
                                GraphQLOptimisticUploadState uploadState = StoryBuilderFactory.getUploadState((StoryNode) storyNode);
                                // Pending means any known upload state other than
                                // PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH. Example: a null state
                                // is not pending, so isValidStory alone decides whether the card
                                // is kept.
                                boolean uploadPending = uploadState != null && uploadState != GraphQLOptimisticUploadState.UNSET_OR_UNRECOGNIZED_ENUM_VALUE && (uploadState != GraphQLOptimisticUploadState.PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH);
                                // Nodes with a pending upload skip isValidStory and are always
                                // kept, so an in-progress post still shows.
                                if (uploadPending || ((StoryNodeUtils) ServiceLocator.getInstance(3, 41107, bucket.injectionContext)).isValidStory(storyNode, bucket.bucketModel)) {
                                    storiesBuilder.add(new RegularStoryCard(storyNode));
                                }
                            }
                        }
                    }
                }

                // Marks the end of the per-edge validation pass, after the leading cards and
                // before any trailing card.
                RegularStoryBucket.addMarkerPoint(bucket, "validation_finished");
                // trailing loading card, depending on which gate is on and the paging state at the end
                if ((!((ExperimentGate) ServiceLocator.getInstance(0, 9875, storyBucketContext.injectionContext)).isEnabled(285555199186121L)
                        && bucket.bucketModel instanceof UnifiedStoriesBucketModel
                        && ((UnifiedStoriesBucketModel) bucket.bucketModel).getUnifiedStoriesPaginatedConnection().hasNext)
                        || (((ExperimentGate) ServiceLocator.getInstance(0, 9875, storyBucketContext.injectionContext)).isEnabled(285555199251658L)
                        && bucket.bucketModel instanceof UnifiedStoriesBucketModel
                        && ((UnifiedStoriesBucketModel) bucket.bucketModel).getUnifiedStoriesPaginatedConnection().fetchingNext)) {
                    // This is the mirror of the leading check, using hasNext and fetchingNext
                    // instead, and it adds a card built from a different constant.
                    storiesBuilder.add(new LoadingStoryCard(ConstantsHolder.getConstString(735)));
                }
                // Once built and cached, the list is never rebuilt for this bucket, even if the
                // model's paging state changes later.
                cards = storiesBuilder.build();
                bucket.cachedStories = cards;
                bucket.storiesBuilt = true;
            } finally {
                Tracer.end();
            }
        } else if (!(this instanceof LightweightLoadingBucket)) {
            if (this instanceof ErrorStoryBucket) {
                ErrorStoryBucket errorBucket = (ErrorStoryBucket) this;
                // The lock on the bucket means two threads making the first call create a single
                // list with one BucketLinkStoryCard.
                synchronized (errorBucket) {
                    if (errorBucket.cachedStories == null) {
                        ServiceLocator.getSingleton(26076, errorBucket.injectionContext);
                        errorBucket.cachedStories = ImmutableList.of(new BucketLinkStoryCard(errorBucket));
                    }
                }
                cards = errorBucket.cachedStories;
            } else if (this instanceof EmptyStoryBucket) {
                EmptyStoryBucket emptyBucket = (EmptyStoryBucket) this;
                // The list is built lazily on the first call and always holds exactly one
                // BucketLinkStoryCard that points back to this bucket.
                if (emptyBucket.cachedStories == null) {
                    ServiceLocator.getSingleton(26076, emptyBucket.injectionContext);
                    emptyBucket.cachedStories = ImmutableList.of(new BucketLinkStoryCard(emptyBucket));
                }
                cards = emptyBucket.cachedStories;
            } else if (this instanceof ModelStoryBucket) {
                ModelStoryBucket modelBucket = (ModelStoryBucket) this;
                // This requires cachedStories to be non-null, since isEmpty is called on it.
                // Because emptiness is the "not built" marker, a build that yields no cards (for
                // example, when every edge has an unhandled card type) runs again on the next
                // call.
                if (modelBucket.cachedStories.isEmpty() && !BucketUtils.getEdges(modelBucket.bucketModel).isEmpty()) {
                    ImmutableList.Builder<StoryCard> storiesBuilder2 = ImmutableList.builder();
                    // Unlike the Regular path, no experiment gate is checked here: hasPrevious
                    // alone adds the leading loading card.
                    boolean hasUnifiedStoriesPaging = modelBucket.bucketModel instanceof UnifiedStoriesBucketModel ? ((UnifiedStoriesBucketModel) modelBucket.bucketModel).getUnifiedStoriesPaginatedConnection().hasPrevious : false;
                    if (hasUnifiedStoriesPaging) {
                        storiesBuilder2.add(new LoadingStoryCard("loading_card"));
                    }
                    Iterator iterator = ((ImmutableCollection) BucketUtils.getEdges(modelBucket.bucketModel)).iterator();
                    while (iterator.hasNext()) {
                        Object storyNode2 = ((GSTModelShape) iterator.next()).getNodeField(111);
                        if (storyNode2 != null) {
                            GSTModelShape nodeStoryAttachment2 = StoryBuilderFactory.getChildModel((StoryNode) storyNode2, 1483);
                            if (nodeStoryAttachment2 != null) {
                                GraphQLStoryCardTypes cardType2 = nodeStoryAttachment2.getCardType();
                                // Only two card types produce cards here: BIRTHDAY_PROMPT (with
                                // the flag on and the helper not disabled) becomes a link card,
                                // and OPTIMISTIC becomes an optimistic card. Every other type is
                                // dropped.
                                if (cardType2 == GraphQLStoryCardTypes.BIRTHDAY_PROMPT && ((StoryFeatureFlags) ServiceLocator.getInstance(0, 41149, modelBucket.injectionContext)).isEnabled() && !((StoryExperimentHelper) ServiceLocator.getInstance(1, 41114, modelBucket.injectionContext)).isDisabled()) {
                                    storiesBuilder2.add(new BucketLinkStoryCard(modelBucket));
                                } else if (cardType2 == GraphQLStoryCardTypes.OPTIMISTIC) {
                                    APAProviderShape optimisticCardProvider = modelBucket.optimisticCardProvider;
                                    // The card is given the bucket's own provider and the current
                                    // clock.
                                    storiesBuilder2.add(new OptimisticStoryCard(optimisticCardProvider, ClockProvider.get(), storyNode2));
                                }
                            }
                        }
                    }
                    BucketModel modelConnection = modelBucket.bucketModel;
                    // This check requires the flag off, while the prompt branch above requires it
                    // on. So within one build, link cards come from only one of the two paths.
                    if (modelConnection.getLinkData() != null && !((StoryFeatureFlags) ServiceLocator.getInstance(0, 41149, modelBucket.injectionContext)).isEnabled() && !((StoryExperimentHelper) ServiceLocator.getInstance(1, 41114, modelBucket.injectionContext)).isDisabled()) {
                        storiesBuilder2.add(new BucketLinkStoryCard(modelBucket));
                    }
                    boolean hasUnifiedStoriesPaging2 = modelBucket.bucketModel instanceof UnifiedStoriesBucketModel ? ((UnifiedStoriesBucketModel) modelBucket.bucketModel).getUnifiedStoriesPaginatedConnection().hasNext : false;
                    if (hasUnifiedStoriesPaging2) {
                        // A trailing loading card follows the stories whenever the unified
                        // connection reports hasNext.
                        storiesBuilder2.add(new LoadingStoryCard("loading_card"));
                    }
                    modelBucket.cachedStories = storiesBuilder2.build();
                }
                cards = modelBucket.cachedStories;
            } else if (this instanceof ListStoryBucket) {
                // A ListStoryBucket returns the list it was built with, and nothing is added to
                // it.
                cards = ((ListStoryBucket) this).stories;
            } else {
                cards = ImmutableList.of();
            }
        } else {
            LightweightLoadingBucket loadingBucket = (LightweightLoadingBucket) this;
            // One placeholder card wrapping the model is created under the bucket's lock, and the
            // same list is returned afterwards.
            synchronized (loadingBucket) {
                if (loadingBucket.cachedStories == null) {
                    loadingBucket.cachedStories = ImmutableList.of(new LoadingPlaceholderCard(loadingBucket.bucketModel));
                }
                cards = loadingBucket.cachedStories;
            }
        }
        return cards;
    }

    /**
     * Regular buckets are fixed at 3. FetchState and Lightweight buckets return the value they
     * store, and any other subclass gets 0.
     */
    public final int getDisplayType() {
        if (this instanceof RegularStoryBucket) {
            return 3;
        }
        if (!(this instanceof LightweightLoadingBucket)) {
            if (this instanceof FetchStateStoryBucket) {
                return ((FetchStateStoryBucket) this).displayType;
            }
            return 0;
        }
        return ((LightweightLoadingBucket) this).displayType;
    }

    public final int getTotalCount() {
        if (!(this instanceof RegularStoryBucket)) {
            return 0;
        }
        GSTModelShape countModel = ((RegularStoryBucket) this).bucketModel.getCountModel();
        // Gives 0 when the count model is missing, and the same applies to every non-Regular
        // bucket.
        return countModel == null ? 0 : countModel.getIntField(24);
    }

    /**
     * An unseenCount of -1 means the count has not been computed yet. Regular buckets count unseen
     * story nodes, Model buckets count non-skippable cards, and any other subclass gets 0.
     */
    public final int getUnseenCount() {
        if (this instanceof RegularStoryBucket) {
            RegularStoryBucket bucket = (RegularStoryBucket) this;
            int count = bucket.unseenCount;
            if (count == -1) {
                StoryBucketSource storyBucketSource = bucket.bucketModel;
                int bucketType = bucket.getBucketType();
                // buckets of type 11 and 12 that are not fully seen report a single unseen item
                if (bucketType != 11 && bucketType != 12 ? true : storyBucketSource.isFullySeen()) {
                    int unseen = 0;
                    if (!BucketUtils.getEdges(bucket.bucketModel).isEmpty()) {
                        Iterator it = ((ImmutableCollection) BucketUtils.getEdges(bucket.bucketModel)).iterator();
                        while (it.hasNext()) {
                            Object storyNode = ((GSTModelShape) it.next()).getNodeField(111);
                            // Example: three edges, where one node is null and one is seen, give
                            // an unseen count of 1.
                            if (!(storyNode == null || StoryNodeUtils.isSeen(storyNode))) {
                                unseen++;
                            }
                        }
                    }
                    // Only the counted path caches its result, so later calls skip the edge walk.
                    bucket.unseenCount = unseen; 
                    return unseen;
                } 
                count = 1;
            }
            return count;
        } else if (!(this instanceof ModelStoryBucket)) {
            return 0;
        } else {
            ModelStoryBucket modelBucket = (ModelStoryBucket) this;
            // The field is zeroed before counting, so the count builds up in place. Once set, it
            // is kept even if getStories later yields a different list, for example after an empty
            // first build.
            if (modelBucket.unseenCount == -1) {
                modelBucket.unseenCount = 0;
                Iterator it = ((ImmutableCollection) modelBucket.getStories()).iterator();
                while (it.hasNext()) {
                    StoryCard storyCard = (StoryCard) it.next();
                    // Link cards never count, and every other card counts unless it reports itself
                    // skippable, including loading cards.
                    if (!(storyCard instanceof BucketLinkStoryCard)) {
                        modelBucket.unseenCount += !storyCard.isSkippable() ? 1 : 0;
                    }
                }
            }
            return modelBucket.unseenCount; 
        } 
    }

    public final BucketModel getConnection() {
        // Only Regular buckets expose their model, and every other bucket gets null.
        return !(this instanceof RegularStoryBucket) ? null : ((RegularStoryBucket) this).bucketModel;
    }

    public final BucketOwner getTree() {
        // The owner tree comes from the model for Regular and Lightweight buckets. Any other
        // subclass returns null, which in turn makes isHighlighted and isPromoted false.
        return !(this instanceof RegularStoryBucket) ? this instanceof LightweightLoadingBucket ? ((LightweightLoadingBucket) this).bucketModel.getBucketOwner() : null : ((RegularStoryBucket) this).bucketModel.getBucketOwner();
    }

    public final GSTModelShape getNodeModel() {
        return !(this instanceof RegularStoryBucket) ? null : ((RegularStoryBucket) this).bucketModel.getNodeModel();
    }

    public final GSTModelShape getSecondaryModel() {
        if (!(this instanceof RegularStoryBucket)) {
            return null;
        }
        GraphQLModel secondaryModel = ((RegularStoryBucket) this).bucketModel.getSecondaryModel();
        if (secondaryModel == null) {
            return null;
        }
        // The secondary model is unwrapped to a nested tree model by fixed keys. It is null for
        // non-Regular buckets or when the model has no secondary model.
        return (GSTModelShape) secondaryModel.getTreeModel(1588854182, GSTModelShape.class, 494720146);
    }

    public final GSTModelShape getDetailModel() {
        return !(this instanceof RegularStoryBucket) ? this instanceof LightweightLoadingBucket ? ((LightweightLoadingBucket) this).bucketModel.getDetailModel() : null : ((RegularStoryBucket) this).bucketModel.getDetailModel();
    }

    public final StoryBucketMetadata getLoadingState() {
        // Gives a new, empty StoryBucketMetadata on each call, and only for a ModelStoryBucket
        // whose model has link data. Otherwise the result is null.
        return !(this instanceof ModelStoryBucket) ? null : ((ModelStoryBucket) this).bucketModel.getLinkData() == null ? null : new StoryBucketMetadata();
    }

    public final Object getRawModel() {
        return !(this instanceof RegularStoryBucket) ? this instanceof LightweightLoadingBucket ? ((LightweightLoadingBucket) this).bucketModel.getRawModel() : null : ((RegularStoryBucket) this).bucketModel.getRawModel();
    }

    public final String getStoryTypeName() {
        return !(this instanceof RegularStoryBucket) ? this instanceof LightweightLoadingBucket ? ((LightweightLoadingBucket) this).bucketModel.getTypeName() : null : ((RegularStoryBucket) this).bucketModel.getTypeName();
    }

    public final String getHeaderText() {
        if (!(this instanceof RegularStoryBucket)) {
            return null;
        }
        // Walks header model, then a nested tree, then a second nested tree, then a string field.
        // A null at any step returns null.
        GraphQLModel story = ((RegularStoryBucket) this).bucketModel.getHeaderModel();
        GSTModelShape audienceControls = null;
        GraphQLModel audienceControlsData = story != null ? (GSTModelShape) story.getTreeModel(241909413, GSTModelShape.class, 1785245405) : null;
        if (audienceControlsData != null) {
            audienceControls = (GSTModelShape) audienceControlsData.getTreeModel(100313435, GSTModelShape.class, -1584535752);
        }
        if (audienceControls != null) {
            return audienceControls.getStringField(559);
        }
        return null;
    }

    /**
     * The same owner lookup as getDescription, but reading a different string key. A null owner
     * gives null.
     */
    public final String getTitle() {
        GraphQLModel bucketTree;
        if (!(this instanceof RegularStoryBucket)) {
            if (!(this instanceof LightweightLoadingBucket) || (bucketTree = ((LightweightLoadingBucket) this).bucketModel.getBucketOwner()) == null) {
                return null;
            }
        } else {
            bucketTree = ((RegularStoryBucket) this).bucketModel.getBucketOwner();
            if (bucketTree == null) {
                return null;
            }
        }
        return bucketTree.getString(-654807380);
    }

    public final String getDescription() {
        GraphQLModel bucketTree;
        if (!(this instanceof RegularStoryBucket)) {
            if (!(this instanceof LightweightLoadingBucket) || (bucketTree = ((LightweightLoadingBucket) this).bucketModel.getBucketOwner()) == null) {
                return null;
            }
        } else {
            bucketTree = ((RegularStoryBucket) this).bucketModel.getBucketOwner();
            if (bucketTree == null) {
                return null;
            }
        }
        return bucketTree.getString(394686480);
    }

    public final String getOwnerName() {
        if (!(this instanceof RegularStoryBucket)) {
            // The name lookup itself is done by BucketUtils, and only for Lightweight or Regular
            // buckets.
            return !(this instanceof LightweightLoadingBucket) ? null : BucketUtils.getOwnerName(((LightweightLoadingBucket) this).bucketModel);
        }
        return BucketUtils.getOwnerName(((RegularStoryBucket) this).bucketModel);
    }

    /**
     * Only ModelStoryBucket owners supply an image URL.
     */
    public final String getImageUrl() {
        GraphQLModel tree;
        if (this instanceof ModelStoryBucket) {
            tree = ((ModelStoryBucket) this).bucketModel.getBucketOwner();
            if (tree != null) {
                return tree.getString(-218768340);
            }
        }
        return null;
    }

    public final String getLinkUrl() {
        if (!(this instanceof ModelStoryBucket)) {
            return null;
        }
        GraphQLModel tree = ((ModelStoryBucket) this).bucketModel.getBucketOwner();
        // A null owner gives null, and so does any subclass other than ModelStoryBucket.
        return tree == null ? null : tree.getString(1223707489);
    }

    public final String getCoverImageUrl() {
        if (!(this instanceof ModelStoryBucket)) {
            return null;
        }
        GraphQLModel tree = ((ModelStoryBucket) this).bucketModel.getBucketOwner();
        GSTModelShape coverModel;
        if (tree != null
                && (coverModel = (GSTModelShape) tree.getTreeModel(-717715428, GSTModelShape.class, 2138111732)) != null) {
            // The URL comes from owner, then a cover tree, then an image child, then a string
            // field. Any missing step returns null.
            GSTModelShape image = coverModel.getChild(633);
            if (image != null) {
                return image.getStringField(559);
            }
        }
        return null;
    }

    /**
     * The detail model is read from Regular, Model or Lightweight buckets. Its child is passed to
     * getUri only when the detail model itself is non-null.
     */
    public final String getAvatarUrl() {
        GSTModelShape imageAtUriField;
        if (!(this instanceof RegularStoryBucket)) {
            if (!(this instanceof ModelStoryBucket)) {
                if (!(this instanceof LightweightLoadingBucket)) {
                    return null;
                }
                imageAtUriField = ((LightweightLoadingBucket) this).bucketModel.getDetailModel();
                if (imageAtUriField == null) {
                    return null;
                }
            } else {
                imageAtUriField = ((ModelStoryBucket) this).bucketModel.getDetailModel();
                if (imageAtUriField == null) {
                    return null;
                }
            }
        } else {
            imageAtUriField = ((RegularStoryBucket) this).bucketModel.getDetailModel();
            if (imageAtUriField == null) {
                return null;
            }
        }
        return StoryNodeUtils.getUri(imageAtUriField.getChild(1565));
    }

    public final String getStoryTitle() {
        if (!(this instanceof RegularStoryBucket)) {
            // Model and Lightweight buckets also get a title from BucketUtils, and any other
            // subclass gets null.
            return this instanceof ModelStoryBucket ? BucketUtils.getStoryTitle(((ModelStoryBucket) this).bucketModel) : this instanceof LightweightLoadingBucket ? BucketUtils.getStoryTitle(((LightweightLoadingBucket) this).bucketModel) : null;
        }
        return BucketUtils.getStoryTitle(((RegularStoryBucket) this).bucketModel);
    }

    public final Throwable getError() {
        if (this instanceof ErrorStoryBucket) {
            return ((ErrorStoryBucket) this).error;
        }
        if (this instanceof FetchStateStoryBucket) {
            FetchStateStoryBucket storyBucket = (FetchStateStoryBucket) this;
            // A FetchStateStoryBucket's error is read while holding the bucket's monitor. The
            // other subclasses read their field directly.
            synchronized (storyBucket) {
                return storyBucket.error;
            }
        } else if (this instanceof LightweightLoadingBucket) {
            return ((LightweightLoadingBucket) this).error;
        } else {
            return null;
        }
    }

    /**
     * Targeted buckets report their stored flag, Regular buckets ask their model, and everything
     * else reports false.
     */
    public final boolean hasMore() {
        if (this instanceof TargetedStoryBucket) {
            return ((TargetedStoryBucket) this).hasMore;
        }
        if (this instanceof RegularStoryBucket) {
            return ((RegularStoryBucket) this).bucketModel.hasMore();
        }
        return false;
    }

    public final boolean isLive() {
        if (!(this instanceof RegularStoryBucket)) {
            return false;
        }
        GraphQLCameraPostTypesEnum cameraPostType = ((RegularStoryBucket) this).bucketModel.getCameraPostType();
        // This compares the enum's ordinal position, so reordering the enum's constants would
        // change which buckets count as live.
        return cameraPostType != null && cameraPostType.ordinal() == 3;
    }

    public final boolean hasPendingUpload() {
        if (!(this instanceof RegularStoryBucket)) {
            return false;
        }
        GraphQLOptimisticUploadState uploadState = ((RegularStoryBucket) this).bucketModel.getUploadState();
        // Any known upload state counts as pending here, including
        // PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH, which getStories treats as not pending.
        return (uploadState == null || uploadState == GraphQLOptimisticUploadState.UNSET_OR_UNRECOGNIZED_ENUM_VALUE) ? false : true;
    }

    /**
     * Targeted and List buckets check that their stored list is non-empty, and model-backed
     * buckets ask their model. Any other subclass, Error and Empty included, reports content.
     */
    public final boolean hasContent() {
        ImmutableCollection stories;
        if (this instanceof TargetedStoryBucket) {
            stories = ((TargetedStoryBucket) this).stories;
        } else if (this instanceof RegularStoryBucket) {
            return ((RegularStoryBucket) this).bucketModel.hasContent();
        } else if (this instanceof ModelStoryBucket) {
            return ((ModelStoryBucket) this).bucketModel.hasContent();
        } else if (this instanceof LightweightLoadingBucket) {
            return ((LightweightLoadingBucket) this).bucketModel.hasContent();
        } else if (!(this instanceof ListStoryBucket)) {
            return true;
        } else {
            stories = ((ListStoryBucket) this).stories;
        }
        if (!stories.isEmpty()) {
            return true;
        }
        return false;
    }

    public final boolean isHighlighted() {
        TreeJNI bucketTree;
        // True only for a Regular bucket of type 2 whose owner tree is non-null and has the flag
        // set.
        return !(this instanceof RegularStoryBucket) ? false : ((RegularStoryBucket) this).getBucketType() == 2 && (bucketTree = (TreeJNI) ((RegularStoryBucket) this).getTree()) != null && bucketTree.getBooleanValue(641528759);
    }

    public final boolean isPromoted() {
        // The same pattern as isHighlighted, but for type 24 with a different boolean key.
        return !(this instanceof RegularStoryBucket) ? false : ((RegularStoryBucket) this).getBucketType() == 24 && ((RegularStoryBucket) this).getTree() != null && ((TreeJNI) ((RegularStoryBucket) this).getTree()).getBooleanValue(315288459);
    }

    public final boolean isFetching() {
        boolean isTargeted = this instanceof TargetedStoryBucket;
        return false;
    }

    public final boolean isMuted() {
        // Only Regular buckets can be muted, and all others report false.
        return !(this instanceof RegularStoryBucket) ? false : ((RegularStoryBucket) this).bucketModel.isMuted();
    }

    /**
     * Has a side effect: for a Regular bucket with admin info, each call can log an exposure. This
     * happens before the answer is read, whatever it is.
     */
    public final boolean shouldShowAdminButton() {
        if (!(this instanceof RegularStoryBucket)) {
            return false;
        }
        RegularStoryBucket bucket = (RegularStoryBucket) this;
        TreeJNI adminInfo = bucket.bucketModel.getAdminInfo();
        if (adminInfo == null) {
            return false;
        }
        AdminButtonLogger adminButtonLogger = (AdminButtonLogger) ServiceLocator.getSingleton(9044, bucket.injectionContext);
        // Exposure is logged only when admin logging is not disabled and the owner has a non-null
        // id string.
        if (!((StoryFeatureFlags) ServiceLocator.getInstance(2, 41149, bucket.injectionContext)).isAdminLoggingDisabled()) {
            BucketOwner bucketOwner = bucket.bucketModel.getBucketOwner();
            if (bucketOwner != null) {
                String ownerId = bucketOwner.getString(3355);
                if (ownerId != null) {
                    adminButtonLogger.logExposure(ownerId, "pages_stories_admin_add_button_universe");
                }
            }
        }
        // The answer comes solely from the admin info's boolean. The logging above does not affect
        // it.
        return adminInfo.getBooleanValue(1362476592);
    }

    public final boolean isTargetBucket() {
        boolean isTarget;
        if (!(this instanceof TargetedStoryBucket)) {
            if (!(this instanceof RegularStoryBucket)) {
                if (!(this instanceof LightweightLoadingBucket)) {
                    return false;
                }
                LightweightLoadingBucket loadingBucket = (LightweightLoadingBucket) this;
                // Lightweight buckets pass getTargetBucketType to the checker, while Regular
                // buckets pass getBucketType.
                isTarget = BucketTargetChecker.isTarget(loadingBucket.getTargetBucketType(), (BucketOwner) loadingBucket.bucketModel.getBucketOwner(), loadingBucket.targetId);
            } else {
                RegularStoryBucket bucket = (RegularStoryBucket) this;
                isTarget = BucketTargetChecker.isTarget(bucket.getBucketType(), (BucketOwner) bucket.bucketModel.getBucketOwner(), bucket.targetId);
            }
            return isTarget;
        }
        TargetedStoryBucket targetedStoryBucket = (TargetedStoryBucket) this;
        // A targeted bucket is the target when its source id equals the requested target id.
        // equals is called on the source id, so that id must be non-null.
        return targetedStoryBucket.source.bucketId.equals(targetedStoryBucket.params.targetBucketId);
    }

    public final boolean hasUnviewedCards() {
        // Error and Empty buckets always report unviewed cards.
        if (this instanceof ErrorStoryBucket || this instanceof EmptyStoryBucket) {
            return true;
        }
        if (this instanceof RegularStoryBucket) {
            // Regular and Lightweight buckets report unviewed cards whenever the model is not
            // fully seen.
            return !((RegularStoryBucket) this).bucketModel.isFullySeen();
        }
        if (!(this instanceof ModelStoryBucket)) {
            return !(this instanceof LightweightLoadingBucket) ? false : !((LightweightLoadingBucket) this).bucketModel.isFullySeen();
        }
        ModelStoryBucket modelStoryBucket = (ModelStoryBucket) this;
        // A null hasUnviewed means the answer has not been computed. It starts false and becomes
        // true at the first non-link card that is not skippable, then stays cached for later
        // calls.
        if (modelStoryBucket.hasUnviewed == null) {
            modelStoryBucket.hasUnviewed = false;
            Iterator it = ((ImmutableCollection) modelStoryBucket.getStories()).iterator();
            while (it.hasNext()) {
                StoryCard storyCard = (StoryCard) it.next();
                if (!(storyCard instanceof BucketLinkStoryCard) && !storyCard.isSkippable()) {
                    modelStoryBucket.hasUnviewed = true;
                    break;
                }
            }
            modelStoryBucket.hasUnviewed = Boolean.valueOf(modelStoryBucket.hasUnviewed.booleanValue());
        }
        return modelStoryBucket.hasUnviewed.booleanValue();
    }
}
