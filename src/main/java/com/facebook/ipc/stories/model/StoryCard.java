/*
 * Answers questions about a story card by checking its runtime subtype. A regular card reads the
 * GraphQL tree held in its storyNode. A placeholder card reads a few fields from its own
 * storyNode. Bucket, camera and ad cards use their own sources, and any other kind gets a fixed
 * default such as null, 0, false, an empty collection or an unset enum. Most regular-card
 * accessors first fetch one nested model through StoryBuilderFactory.getModel and then read a
 * single field from it. Several accessors build a derived object once and store it on the
 * RegularStoryCard, and a null result is rebuilt on the next call; an ad card's synthesized media
 * tree is cached on the ad story in the same way.
 */
package com.facebook.ipc.stories.model;

import X.ActivityModel;
import X.ArgumentChecks;
import X.BucketStoryCard;
import X.CameraStoryCard;
import X.ConstantsHolder;
import X.ExternalStoryCard;
import X.FeedbackOptionBuilder;
import X.GraphQLModel;
import X.GraphQLModelConverter;
import X.GraphQLServiceProvider;
import X.InlineActivityInfoBuilder;
import X.LocationInfo;
import X.LocationInfoBuilder;
import X.NegativeFeedbackOption;
import X.OverlayInfo;
import X.PlaceholderStoryCard;
import X.RangeUtils;
import X.StoryBackgroundInfoBuilder;
import X.StoryBuilderFactory;
import X.StoryCardBase;
import X.StoryCardTextModelBuilder;
import X.StoryFlagUtils;
import X.StoryMedia;
import X.StoryMediaInfo;
import X.StoryMediaInfoFactory;
import X.StoryNode;
import X.StoryNodeUtils;
import X.StoryTextTree;
import X.StoryTextUtils;
import X.TextRangeModel;
import android.text.TextUtils;

import com.facebook.audience.snacks.model.AdStory;
import com.facebook.audience.snacks.model.RegularStoryCard;
import com.facebook.common.json.AutoGenJsonSerializer;
import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.enums.GraphQLAttachmentAttributionType;
import com.facebook.graphql.enums.GraphQLCameraPostSourceEnum;
import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphql.enums.GraphQLGender;
import com.facebook.graphql.enums.GraphQLNegativeFeedbackActionType;
import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.graphql.enums.GraphQLPostGradientDirection;
import com.facebook.graphql.enums.GraphQLStoryCardTypes;
import com.facebook.graphql.enums.GraphQLStoryProducerSupportedFeature;
import com.facebook.graphql.enums.GraphQLThreadReviewStatus;
import com.facebook.graphql.model.GraphQLImage;
import com.facebook.graphql.model.GraphQLMedia;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShapeBase;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShapeBase;
import com.facebook.graphservice.factory.GraphQLServiceFactory;
import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.modelutil.GSMBuilderShapeTree;
import com.facebook.graphservice.modelutil.GSTModelShapeMedia;
import com.facebook.graphservice.modelutil.GSTModelShapeTree;
import com.facebook.graphservice.tree.TreeBuilderJNI;
import com.facebook.graphservice.tree.TreeJNI;
import com.facebook.jni.HybridData;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.RegularImmutableMap;

import java.util.Iterator;

import javax.annotation.Nullable;

/**
 * Base model of a story card. Most accessors read the GraphQL tree backing a regular story card
 * and return fixed defaults for the other kinds of cards.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@AutoGenJsonSerializer
public abstract class StoryCard extends StoryCardBase {

  /**
   * Non-final hook. The base class reports no objectionable-content info, so only a subtype that
   * overrides it returns a tree.
   */
  public GSTModelShapeTree getObjectionableContentInfo() {
    return null;
  }

  /**
   * Seeds the hash with the timestamp and then folds in the id, so two cards with the same
   * timestamp and id always hash alike. The method is final, so no subtype can change this.
   */
  @Override
  public final int hashCode() {
    return ArgumentChecks.combineHash(ArgumentChecks.hashValue(1, getTimestamp()), getId());
  }

  /**
   * Reads one child tree of a regular card's storyNode. It goes through StoryBuilderFactory when
   * the node is one, and otherwise casts the node to GSTModelShapeTree. The same two-way dispatch
   * recurs throughout this class, so storyNode must be non-null and one of those two types, or the
   * cast or the call fails.
   */
  @Nullable
  public final GSTModelShapeTree getMetadataNode() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    Object storyNode = ((RegularStoryCard)this).storyNode;
    return (storyNode instanceof StoryBuilderFactory) ? ((GSTModelShapeTree) ((StoryBuilderFactory) storyNode).getModelField(-191501435, GSTModelShapeTree.class, -501082061)) : ((GSTModelShapeTree) ((GSTModelShapeTree) storyNode).getModelField(-191501435, GSTModelShapeTree.class, -501082061));
  }

  /**
   * Goes through the nested model that StoryBuilderFactory.getModel returns for this key, a first
   * step most accessors below share. A missing model yields null rather than an exception.
   */
  @Nullable
  public final GSTModelShapeTree getPageNode() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    GraphQLModel model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model == null) {
      return null;
    } else {
      return (GSTModelShapeTree) model.getModelField(257497477, GSTModelShapeTree.class, -59929843);
    }
  }

  public final ImmutableList<GSTModelShapeTree> getNodeList() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    Object storyNode = ((RegularStoryCard)this).storyNode;
    return (storyNode instanceof StoryBuilderFactory) ? ((StoryBuilderFactory) storyNode).getModelList(1843998832, GSTModelShapeTree.class, -2031491028) : ((GSTModelShapeTree) storyNode).getModelList(1843998832, GSTModelShapeTree.class, -2031491028);
  }

  /**
   * Prefers the dedicated first-node field and falls back to entry 0 of the node list. For
   * example, a story whose field is unset but whose list holds [a, b] yields a; an empty list with
   * an unset field yields null. A null storyNode returns null without touching the tree.
   */
  @Nullable
  public final GSTModelShapeTree getFirstNode() {
    GSTModelShapeTree firstNode;
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    Object storyNode = ((RegularStoryCard)this).storyNode;
    ImmutableList<GSTModelShapeTree> nodeList = null;
    if (storyNode == null) {
      firstNode = null;
    } else {
      if (storyNode instanceof StoryBuilderFactory) {
        firstNode = (GSTModelShapeTree) ((StoryBuilderFactory) storyNode).getModelField(116750, GSTModelShapeTree.class, -513290010);
      } else {
        firstNode = (GSTModelShapeTree) ((GSTModelShapeTree) storyNode).getModelField(116750, GSTModelShapeTree.class, -513290010);
      }
      nodeList = StoryBuilderFactory.getNodeList((StoryNode) storyNode);
      if (firstNode == null && !nodeList.isEmpty()) {
        return (GSTModelShapeTree) nodeList.get(0);
      }
    }
    return firstNode;
  }

  /**
   * Reads one string from the shared nested model. The result is null when the card is not regular
   * or that model is absent.
   */
  @Nullable
  public final String getMessage() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getString(496) : null;
  }

  /**
   * Computes the subheading once and stores it on the regular card. A null storyNode or a missing
   * subheading leaves the stored value null, so the lookup runs again on every call until it
   * yields a string.
   */
  @Nullable
  public final String getSubheading() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    RegularStoryCard regularCard = (RegularStoryCard)this;
    if (regularCard.subheading == null) {
      regularCard.subheading = regularCard.storyNode != null ? StoryNodeUtils.getSubheadingString(StoryBuilderFactory.getSubheadingNode((StoryNode) regularCard.storyNode, 1565)) : null;
    }
    return regularCard.subheading;
  }

  /**
   * Resolves the owner name by card kind. A regular card reads it from getFirstNode, a bucket card
   * from its bucket's owner, and a camera card from its media source tree. Placeholders and any
   * other external card get null.
   */
  public @Nullable String getOwnerName() {
    if (!(this instanceof RegularStoryCard)) {
      if (this instanceof PlaceholderStoryCard) {
        return null;
      }
      // Every non-regular card that is not a placeholder is cast to ExternalStoryCard here, so any
      // other subtype would throw ClassCastException.
      ExternalStoryCard externalCard = (ExternalStoryCard)this;
      if (!(externalCard instanceof BucketStoryCard)) {
        if (externalCard instanceof CameraStoryCard) {
          GraphQLModel node = ((CameraStoryCard) externalCard).mediaSource.getTree();
          if (node != null) {
            return node.getStringField(1565793390);
          }
        }
      } else {
        BucketStoryCard cameraStoryCard = (BucketStoryCard)externalCard;
        // Each link from bucket to owner to name is tested in turn, so a gap anywhere returns null
        // instead of throwing.
        if (!((cameraStoryCard.bucket == null) || cameraStoryCard.bucket.getOwner() == null) && cameraStoryCard.bucket.getOwner().name != null) {
          return cameraStoryCard.bucket.getOwner().name;
        }
      }
    } else {
      // getFirstNode applies its list fallback, so the owner may come from the first entry of the
      // node list.
      GSTModelShapeTree owner = ((RegularStoryCard)this).getFirstNode();
      if (owner != null) {
        return owner.getString(469);
      }
    }
    return null;
  }

  /**
   * Resolves a profile picture URL by card kind: the first node's nested profile image for regular
   * cards, the bucket owner's profileUrl for bucket cards, and the attachment's profile image for
   * ad stories. Anything else gets null.
   */
  public @Nullable String getOwnerProfileUrl() {
    if (!(this instanceof RegularStoryCard)) {
      if (this instanceof PlaceholderStoryCard) {
        return null;
      }
      ExternalStoryCard externalCard = (ExternalStoryCard)this;
      if (!(externalCard instanceof BucketStoryCard)) {
        // An ad card needs both an attachment and a profile image on that attachment; missing
        // either falls through to null.
        if ((externalCard instanceof AdStory) && ((AdStory)externalCard).getAttachment() != null) {
          AdStory adStory = (AdStory)externalCard;
          if (adStory.getAttachment().getProfileImage()!= null) {
            return adStory.getAttachment().getProfileImage().getUrl();
          }
        }
      } else {
        BucketStoryCard cameraStoryCard = (BucketStoryCard)externalCard;
        if ((!(cameraStoryCard.bucket == null) && !(cameraStoryCard.bucket.getOwner() == null)) && cameraStoryCard.bucket.getOwner().profileUrl != null) {
          return cameraStoryCard.bucket.getOwner().profileUrl;
        }
      }
    } else {
      GSTModelShapeTree owner = ((RegularStoryCard)this).getFirstNode();
      if (owner != null) {
        GSTModelShapeTree profileImage = owner.getNested(1278);
        if (profileImage != null) {
          return profileImage.getString(559);
        }
      }
    }
    return null;
  }

  /**
   * Walks three levels below storyNode, and any missing level returns null. For a regular card,
   * only a tree that holds all three levels plus a string yields a subtitle.
   */
  public @Nullable String getSubtitle() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    GSTModelShapeTree model;
    Object storyNode = ((RegularStoryCard)this).storyNode;
    if (storyNode instanceof StoryBuilderFactory) {
      model = (GSTModelShapeTree) ((StoryBuilderFactory) storyNode).getModelField(2121427030, GSTModelShapeTree.class, 2079028776);
    } else {
      model = (GSTModelShapeTree) ((GSTModelShapeTree) storyNode).getModelField(2121427030, GSTModelShapeTree.class, 2079028776);
    }
    if (model == null) {
      return null;
    }
    GSTModelShapeTree timeRangeDescription = (GSTModelShapeTree) model.getModelField(103772132, GSTModelShapeTree.class, 261383590);
    if (timeRangeDescription == null) {
      return null;
    }
    GSTModelShapeTree localizedRange = (GSTModelShapeTree) timeRangeDescription.getModelField(100313435, GSTModelShapeTree.class, -1021451906);
    if (localizedRange != null) {
      return localizedRange.getString(559);
    }
    return null;
  }

  /**
   * Returns a child of the shared nested model, or null when the card is not regular or the model
   * is absent.
   */
  public @Nullable GSTModelShapeTree getActorInfo() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model == null) {
      return null;
    }
    return (GSTModelShapeTree) model.getModelField(1657309607, GSTModelShapeTree.class, 64200499);
  }

  /**
   * Same shared model as most accessors, read through getNested rather than getModelField.
   */
  @Nullable
  public final GSTModelShapeTree getMediaNode() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model == null) {
      return null;
    }
    return model.getNested(397);
  }

  /**
   * Reads straight off storyNode using the two-way dispatch described for getMetadataNode.
   */
  public @Nullable GSTModelShapeTree getBackgroundNode() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    Object storyNode = ((RegularStoryCard)this).storyNode;
    return (storyNode instanceof StoryBuilderFactory) ? ((GSTModelShapeTree) ((StoryBuilderFactory) storyNode).getModelField(1934545495, GSTModelShapeTree.class, -1412386228)) : ((GSTModelShapeTree) ((GSTModelShapeTree) storyNode).getModelField(1934545495, GSTModelShapeTree.class, -1412386228));
  }

  /**
   * Same direct storyNode read as getBackgroundNode, with a different field key.
   */
  @Nullable
  public final GSTModelShapeTree getStickerNode() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    Object storyNode = ((RegularStoryCard)this).storyNode;
    return (storyNode instanceof StoryBuilderFactory) ? ((GSTModelShapeTree) ((StoryBuilderFactory) storyNode).getModelField(714215497, GSTModelShapeTree.class, 366126690)) : ((GSTModelShapeTree) ((GSTModelShapeTree) storyNode).getModelField(714215497, GSTModelShapeTree.class, 366126690));
  }

  /**
   * Passes the raw storyNode to StoryNodeUtils, which does all of the work.
   */
  public @Nullable String getDisplayName() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    return StoryNodeUtils.getDisplayName(((RegularStoryCard)this).storyNode);
  }

  /**
   * Reads one string from the shared nested model, or returns null when that model or the card
   * type is missing.
   */
  @Nullable
  public final String getStoryTitle() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getStringField(-702289319) : null;
  }

  /**
   * For a placeholder, returns the icon URL from its story model when there is one, and otherwise
   * its preview URL. A regular card returns whatever StoryNodeUtils.getStoryText yields for its
   * storyNode, and every other kind returns null.
   */
  @Nullable
  public final String getDisplayImageUrl() {
    GSTModelShapeTree icon;
    if (!(this instanceof RegularStoryCard)) {
      if (this instanceof PlaceholderStoryCard) {
        PlaceholderStoryCard placeholderCard = (PlaceholderStoryCard)this;
        String url = null;
        // The chained assignments reuse icon, first for the shared model and then for its icon
        // child. A null at any step, or a null URL, falls through to the preview URL.
        if ((!(placeholderCard.storyNode == null) && (icon = StoryBuilderFactory.getModel((StoryNode) placeholderCard.storyNode, 1483)) != null) && (icon = (GSTModelShapeTree) icon.getModelField(-459057630, GSTModelShapeTree.class, 719168625)) != null) {
          url = icon.getString(559);
          if (url != null) {
            return url;
          }
        }
        return placeholderCard.getPreviewUrl();
      }
      return null;
    }
    return StoryNodeUtils.getStoryText(((RegularStoryCard)this).storyNode);
  }

  /**
   * Serialized as preview_url. Placeholder cards fall back to it for their display image, and
   * getMediaObject copies an ad story's value into the synthesized preview-image subtree.
   */
  @JsonProperty("preview_url")
  public abstract String getPreviewUrl();

  /**
   * Reads one string from the shared nested model, or returns null when that model is absent.
   */
  public final @Nullable String getSourceId() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getStringField(617722726) : null;
  }

  @JsonProperty("author_id")
  public abstract String getAuthorId();

  @JsonProperty("author_name")
  public abstract String getAuthorName();

  @JsonProperty("cache_id")
  public abstract String getCacheId();

  /**
   * Collects the nested node of each list entry under one metadata child, in list order.
   * ImmutableList.Builder rejects null elements, so every entry must carry that nested node. An
   * empty list yields an empty result, while a missing model or metadata child yields null.
   */
  @Nullable
  public final ImmutableList<GSTModelShapeTree> getImageUrls() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model == null) {
      return null;
    }
    GSTModelShapeTree style2Metadata = (GSTModelShapeTree) model.getModelField(625521824, GSTModelShapeTree.class, 1201804355);
    if (style2Metadata == null) {
      return null;
    }
    ImmutableList.Builder<GSTModelShapeTree> imageUrls = ImmutableList.builder();
    Iterator it = ((ImmutableCollection) style2Metadata.getModelList(96356950, GSTModelShapeTree.class, 772580618)).iterator();
    while (it.hasNext()) {
      imageUrls.add(((GSTModelShapeTree) it.next()).getNested(954));
    }
    return imageUrls.build();
  }

  /**
   * Same shape as getImageUrls but under a different metadata key. It also returns null, not an
   * empty list, for non-regular cards and for missing nodes.
   */
  public final ImmutableList<GSTModelShapeTree> getThumbnailUrls() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model == null) {
      return null;
    }
    GSTModelShapeTree style2Metadata = (GSTModelShapeTree) model.getModelField(-1762677907, GSTModelShapeTree.class, 561360955);
    if (style2Metadata == null) {
      return null;
    }
    ImmutableList.Builder<GSTModelShapeTree> imageUrls = ImmutableList.builder();
    Iterator it = ((ImmutableCollection) style2Metadata.getModelList(96356950, GSTModelShapeTree.class, 1033627188)).iterator();
    while (it.hasNext()) {
      imageUrls.add(((GSTModelShapeTree) it.next()).getNested(954));
    }
    return imageUrls.build();
  }

  /**
   * Builds NegativeFeedbackOption objects from the story's feedback-options container and caches
   * them on the regular card. Non-regular cards always get a fresh empty list.
   */
  public ImmutableList getFeedbackOptions() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return ImmutableList.of();
    }
    RegularStoryCard regularCard = (RegularStoryCard)this;
    // The cache is filled on the first call. Because the empty list is stored too and never null,
    // a card with no options does not read the tree again.
    if (regularCard.feedbackOptions == null) {
      ImmutableList<GSTModelShapeTree> feedbackOptionModels;
      GSTModelShapeTree storyCardFeedbackOptions;
      Object storyNode = regularCard.storyNode;
      if (storyNode instanceof StoryBuilderFactory) {
        storyCardFeedbackOptions = (GSTModelShapeTree) ((StoryBuilderFactory) storyNode).getModelField(-1138217715, GSTModelShapeTree.class, -1329937725);
      } else {
        storyCardFeedbackOptions = (GSTModelShapeTree) ((GSTModelShapeTree) storyNode).getModelField(-1138217715, GSTModelShapeTree.class, -1329937725);
      }
      ImmutableList<NegativeFeedbackOption> immutableList = ImmutableList.of();
      // A null container or an empty option list leaves the stored value as the empty list.
      if (!(storyCardFeedbackOptions == null || (feedbackOptionModels = storyCardFeedbackOptions.getModelList(104993457, GSTModelShapeTree.class, -1091382299)).isEmpty())) {
        ImmutableList.Builder<NegativeFeedbackOption> feedbackOptionsBuilder = new ImmutableList.Builder();
        Iterator it = feedbackOptionModels.iterator();
        while (it.hasNext()) {
          GSTModelShapeTree feedbackOptionModel = (GSTModelShapeTree) it.next();
          GraphQLNegativeFeedbackActionType actionType = feedbackOptionModel.getActionType();
          // An option is kept only if it has an action type, an id and a title tree, and kept
          // options stay in tree order. For example, three entries where the second lacks an id
          // produce a two-element list.
          if (actionType != null) {
            String id = feedbackOptionModel.getString(242);
            if (id != null) {
              GSTModelShapeTree titleModel = (GSTModelShapeTree) feedbackOptionModel.getModelField(110371416, GSTModelShapeTree.class, -59999438);
              if (titleModel != null) {
                FeedbackOptionBuilder optionBuilder = new FeedbackOptionBuilder();
                optionBuilder.actionType = actionType;
                // actionType and id were already tested non-null above, so these two checks pass
                // by construction.
                ArgumentChecks.checkNotNull(actionType, "actionType");
                optionBuilder.id = id;
                ArgumentChecks.checkNotNull(id, "id");
                // Only the title tree is required. The other five texts are read without any
                // presence check of their own.
                optionBuilder.title = RegularStoryCard.getTextOrEmpty(titleModel);
                ArgumentChecks.checkNotNull(optionBuilder.title, "title");
                optionBuilder.confirmationHeader = RegularStoryCard.getTextOrEmpty((GSTModelShapeTree) feedbackOptionModel.getModelField(602873303, GSTModelShapeTree.class, -59999438));
                ArgumentChecks.checkNotNull(optionBuilder.confirmationHeader, "confirmationHeader");
                optionBuilder.confirmationMessage = RegularStoryCard.getTextOrEmpty((GSTModelShapeTree) feedbackOptionModel.getModelField(1668820477, GSTModelShapeTree.class, -59999438));
                ArgumentChecks.checkNotNull(optionBuilder.confirmationMessage, "confirmationMessage");
                optionBuilder.confirmationButtonLabel = RegularStoryCard.getTextOrEmpty((GSTModelShapeTree) feedbackOptionModel.getModelField(537622385, GSTModelShapeTree.class, -59999438));
                ArgumentChecks.checkNotNull(optionBuilder.confirmationButtonLabel, "confirmationButtonLabel");
                optionBuilder.completedTitle = RegularStoryCard.getTextOrEmpty((GSTModelShapeTree) feedbackOptionModel.getModelField(1232361316, GSTModelShapeTree.class, -59999438));
                ArgumentChecks.checkNotNull(optionBuilder.completedTitle, "completedTitle");
                optionBuilder.completedSubtitle = RegularStoryCard.getTextOrEmpty((GSTModelShapeTree) feedbackOptionModel.getModelField(-294884468, GSTModelShapeTree.class, -59999438));
                ArgumentChecks.checkNotNull(optionBuilder.completedSubtitle, "completedSubtitle");
                feedbackOptionsBuilder.add(new NegativeFeedbackOption(optionBuilder));
              }
            }
          }
        }
        immutableList = feedbackOptionsBuilder.build();
      }
      regularCard.feedbackOptions = immutableList;
    }
    return regularCard.feedbackOptions;
  }

  @JsonProperty("timestamp")
  public abstract long getTimestamp();

  @JsonProperty("upload_state")
  public abstract GraphQLOptimisticUploadState getUploadState();

  @JsonProperty("id")
  public abstract String getId();

  @JsonProperty("media")
  public abstract StoryMedia getMedia();

  /**
   * Regular and placeholder cards read the type from their story model and fall back to
   * UNSET_OR_UNRECOGNIZED_ENUM_VALUE when the model or the type is missing. Bucket cards always
   * report BUCKET_CARD, and any other kind reports the unset value.
   */
  public final GraphQLStoryCardTypes getStoryCardType() {
    if (!(this instanceof RegularStoryCard)) {
      if (this instanceof PlaceholderStoryCard) {
        PlaceholderStoryCard placeholderCard = (PlaceholderStoryCard)this;
        GSTModelShapeTree storyNode = StoryBuilderFactory.getModel((StoryNode) placeholderCard.storyNode, 1483);
        if (storyNode != null) {
          GraphQLStoryCardTypes type = storyNode.getStoryCardType();
          if (type != null) {
            return type;
          }
        }
        return GraphQLStoryCardTypes.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
      } else if (this instanceof BucketStoryCard) {
        return GraphQLStoryCardTypes.BUCKET_CARD;
      } else {
        return GraphQLStoryCardTypes.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
      }
    } else {
      GSTModelShapeTree storyNode = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
      if (storyNode != null) {
        GraphQLStoryCardTypes type = storyNode.getStoryCardType();
        if (type != null) {
          return type;
        }
      }
      return GraphQLStoryCardTypes.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    }
  }

  /**
   * Returns a child of the shared nested model, or null when the model is absent.
   */
  public GSTModelShapeTree getSourceNode() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    GraphQLModel model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model == null) {
      return null;
    } else {
      return (GSTModelShapeTree) model.getModelField(-907859004, GSTModelShapeTree.class, -1444825274);
    }
  }

  /**
   * Returns the object that callers treat as the card's media source. Regular and placeholder
   * cards hand back their storyNode as is, an ad story gets a story tree synthesized from its
   * media, and any other external card gets null.
   */
  public Object getMediaObject() {
    if (!(this instanceof RegularStoryCard)) {
      if (this instanceof PlaceholderStoryCard) {
        return ((PlaceholderStoryCard)this).storyNode;
      }
      ExternalStoryCard externalCard = (ExternalStoryCard) this;
      if (!(externalCard instanceof AdStory)) {
        return null;
      }
      AdStory adStory = (AdStory)externalCard;
      Object storyTree = null;
      // Only an ad story with a media attachment whose media has an image gets a tree. Otherwise
      // null is returned and nothing is cached, so the checks repeat on the next call.
      if (AdStory.hasMediaAttachment(adStory)) {
        GraphQLMedia media = AdStory.getMedia(adStory);
        if (media != null) {
          GraphQLImage image = media.getImage();
          if (image != null) {
            // Builds the media tree of the ad once and caches it on the story.
            if (adStory.cachedTree == null) {
              // One factory instance serves every builder created below.
              GraphQLServiceFactory factory = GraphQLServiceProvider.getFactory();
              GSMBuilderShapeTree mediaBuilder = (GSMBuilderShapeTree) factory.newTreeBuilder("Media", GSMBuilderShapeTree.class, 1616276231);
              GSMBuilderShapeTree previewImageBuilder = GSTModelShapeTree.newBuilder(factory, 77);
              // The ad's preview URL becomes its own small subtree before being attached to the
              // media builder.
              previewImageBuilder.setStringField(adStory.getPreviewUrl(), 43);
              mediaBuilder.setTreeField(previewImageBuilder.buildTree(113), 26);
              mediaBuilder.setStringField(AdStory.getDisplayUrl(adStory), 18);
              // The playlist URL is kept in a local because its presence later picks between the
              // playlist branch and the still-image branch.
              String playlistUrl = media.getPlaylistUrl();
              mediaBuilder.setStringField(playlistUrl, 31);
              ((TreeBuilderJNI) mediaBuilder).setString("playlist", media.getPlaylist());
              ((TreeBuilderJNI) mediaBuilder).setInt("atom_size", ((BaseModelWithTree) media).getInt(-281351633, 4));
              ((TreeBuilderJNI) mediaBuilder).setInt("bitrate", media.getBitrate());
              ((TreeBuilderJNI) mediaBuilder).setInt("hdBitrate", ((BaseModelWithTree) media).getInt(753054417, 33));
              ((TreeBuilderJNI) mediaBuilder).setString("preferredPlayableUrlString", ((BaseModelWithTree) media).getString(2099896561, 92));
              // Copies the media length as an int field of the media tree.
              mediaBuilder.setIntField(media.getLength(), 8);
              ((TreeBuilderJNI) mediaBuilder).setBoolean("is_viewability_logging_eligible", AdStory.isViewabilityEligible(adStory));
              // The image's width and height are kept in locals so the post-media dict and the
              // boosted-fallback branch can reuse them.
              GSMBuilderShapeTree imageOrigin = GSTModelShapeTree.newBuilder(factory, 74);
              int imageWidth = image.getWidth();
              imageOrigin.setIntField(imageWidth, 12);
              int imageHeight = image.getHeight();
              imageOrigin.setIntField(imageHeight, 2);
              mediaBuilder.setTreeField(imageOrigin.buildTree(109), 56);
              GSMBuilderShapeTree imageDictOrigin = GSTModelShapeTree.newBuilder(factory, 78);
              String imageUrl = image.getUrl();
              imageDictOrigin.setStringField(imageUrl, 43);
              mediaBuilder.setTreeField(imageDictOrigin.buildTree(114), 57);
              // With a playlist URL, the media's own width and height are added, along with a
              // post-media dict that repeats the image URL, width and height.
              if (playlistUrl != null) {
                mediaBuilder.setIntField(media.getWidth(), 9);
                mediaBuilder.setIntField(media.getHeight(), 10);
                GSMBuilderShapeTree postMediaImageDictOrigin = GSTModelShapeTree.newBuilder(factory, 6);
                postMediaImageDictOrigin.setStringField(imageUrl, 43);
                postMediaImageDictOrigin.setIntField(imageWidth, 12);
                postMediaImageDictOrigin.setIntField(imageHeight, 2);
                mediaBuilder.setTreeField(postMediaImageDictOrigin.buildTree(12), 58);
              } else {
                GraphQLImage vodImage = null;
                GSTModelShapeTree fallbackImageDict = null;
                if (StoryFlagUtils.isBoost(adStory.storyFlag)) {
                  if (adStory.isFallback) {
                    GSMBuilderShapeTree fallbackFallbackImageOrigin = GSTModelShapeTree.newBuilder(factory, 74);
                    fallbackFallbackImageOrigin.setIntField(imageWidth, 12);
                    fallbackFallbackImageOrigin.setIntField(imageHeight, 2);
                    mediaBuilder.setTreeField(fallbackFallbackImageOrigin.buildTree(109), 56);
                    GSMBuilderShapeTree fallbackFallbackImageDictOrigin = GSTModelShapeTree.newBuilder(factory, 78);
                    fallbackFallbackImageDictOrigin.setStringField(imageUrl, 43);
                    fallbackImageDict = fallbackFallbackImageDictOrigin.buildTree(114);
                  } else {
                    vodImage = media.getPreviewImage();
                  }
                } else if ("DynamicFeedAdAttachmentMedia".equalsIgnoreCase(((TreeJNI) media).getTypeName())) {
                  vodImage = media.getFallbackImage();
                }
                // A chosen vodImage sets the image-origin field again with its own width and
                // height and supplies the dict URL.
                if (vodImage != null) {
                  GSMBuilderShapeTree fallbackImageOrigin = GSTModelShapeTree.newBuilder(factory, 74);
                  fallbackImageOrigin.setIntField(vodImage.getWidth(), 12);
                  fallbackImageOrigin.setIntField(vodImage.getHeight(), 2);
                  mediaBuilder.setTreeField(fallbackImageOrigin.buildTree(109), 56);
                  GSMBuilderShapeTree fallbackImageDictOrigin = GSTModelShapeTree.newBuilder(factory, 78);
                  fallbackImageDictOrigin.setStringField(vodImage.getUrl(), 43);
                  fallbackImageDict = fallbackImageDictOrigin.buildTree(114);
                }
                // The dict field is written here only when one of the branches produced a dict.
                if (fallbackImageDict != null) {
                  mediaBuilder.setTreeField(fallbackImageDict, 57);
                }
              }
              // The finished media tree is placed as the only item of a one-element list on a new
              // story tree.
              GSMBuilderShapeTree result = StoryBuilderFactory.newStoryBuilder(factory);
              GSMBuilderShapeTree itemBuilder = GSTModelShapeTree.newBuilder(factory, 76);
              ((TreeBuilderJNI) itemBuilder).setTree("media", (GSTModelShapeMedia) ((TreeBuilderJNI) mediaBuilder).getResult(GSTModelShapeMedia.class, 1616276231));
              result.setListField(ImmutableList.of(itemBuilder.buildTree(112)), 2);
              // Stored on the ad story, so later calls skip the whole build while cachedTree stays
              // non-null.
              adStory.cachedTree = result.build();
            }
            storyTree = adStory.cachedTree;
          }
        }
      }
      return storyTree;
    }
    return ((RegularStoryCard)this).storyNode;
  }

  /**
   * Reads an enum from getFirstNode's result, with UNSET_OR_UNRECOGNIZED_ENUM_VALUE as the tree
   * default. Null means either a non-regular card or no first node.
   */
  @Nullable
  public final GraphQLGender getGender() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    GSTModelShapeTree node = ((RegularStoryCard)this).getFirstNode();
    if (node != null) {
      return (GraphQLGender) node.getEnumField(-1249512767, GraphQLGender.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }
    return null;
  }

  /**
   * Reads an int from a child of the shared nested model. Any missing link, or a non-regular card,
   * gives 0.
   */
  public int getSummaryCount() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return 0;
    }
    GraphQLModel model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model != null) {
      GSTModelShapeTree summaryCountNode = (GSTModelShapeTree) model.getModelField(-1559130114, GSTModelShapeTree.class, 1438628283);
      if (summaryCountNode != null) {
        return summaryCountNode.getInt(24);
      }
    }
    return 0;
  }

  /**
   * Goes through getNestedModel rather than getModel, as do the total, seen and viewer counts
   * below; each falls back to 0 when a node is missing.
   */
  public int getUnseenCount() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return 0;
    }
    GraphQLModel nestedModel = StoryBuilderFactory.getNestedModel((StoryNode) ((RegularStoryCard)this).storyNode, 1484);
    if (nestedModel == null) {
      return 0;
    } else {
      GSTModelShapeTree unseenCountNode = (GSTModelShapeTree) nestedModel.getModelField(-1837878786, GSTModelShapeTree.class, 137274284);
      return unseenCountNode != null ? unseenCountNode.getInt(24) : 0;
    }
  }

  /**
   * Same lookup as getUnseenCount with a different child key. Missing nodes give 0.
   */
  public int getTotalCount() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return 0;
    }
    GraphQLModel nestedModel = StoryBuilderFactory.getNestedModel((StoryNode) ((RegularStoryCard)this).storyNode, 1484);
    if (nestedModel == null) {
      return 0;
    } else {
      GSTModelShapeTree totalCountNode = (GSTModelShapeTree) nestedModel.getModelField(1984291924, GSTModelShapeTree.class, -264934689);
      return totalCountNode != null ? totalCountNode.getInt(24) : 0;
    }
  }

  /**
   * Same lookup as getUnseenCount with a different child key. Missing nodes give 0.
   */
  public int getSeenCount() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return 0;
    }
    GraphQLModel nestedModel = StoryBuilderFactory.getNestedModel((StoryNode) ((RegularStoryCard)this).storyNode, 1484);
    if (nestedModel == null) {
      return 0;
    } else {
      GSTModelShapeTree seenCountNode = (GSTModelShapeTree) nestedModel.getModelField(-140587266, GSTModelShapeTree.class, -67574440);
      return seenCountNode != null ? seenCountNode.getInt(24) : 0;
    }
  }

  /**
   * Same lookup as getUnseenCount with a different child key. Missing nodes give 0.
   */
  public int getViewerCount() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return 0;
    }
    GraphQLModel nestedModel = StoryBuilderFactory.getNestedModel((StoryNode) ((RegularStoryCard)this).storyNode, 1484);
    if (nestedModel == null) {
      return 0;
    } else {
      GSTModelShapeTree viewerCountNode = (GSTModelShapeTree) nestedModel.getModelField(-1378690370, GSTModelShapeTree.class, -744190571);
      return viewerCountNode != null ? viewerCountNode.getInt(24) : 0;
    }
  }

  /**
   * Returns 0 both for non-regular cards and when the shared model is missing, so 0 alone cannot
   * tell those apart from a real index of 0.
   */
  public final int getCardIndex() {
    if (!(this instanceof RegularStoryCard)) {
      return 0;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model == null) {
      return 0;
    }
    return model.getInt(157);
  }

  /**
   * Reads the overlay child straight off storyNode with the two-way dispatch. It returns null for
   * non-regular cards.
   */
  public OverlayInfo getOverlayInfo() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    Object storyNode = ((RegularStoryCard)this).storyNode;
    return storyNode instanceof StoryBuilderFactory ? (OverlayInfo) ((StoryBuilderFactory) storyNode).getModelField(486896598, OverlayInfo.class, -684097254) : (OverlayInfo) ((GSTModelShapeTree) storyNode).getModelField(486896598, OverlayInfo.class, -684097254);
  }

  /**
   * Reads an enum straight off storyNode, with UNSET_OR_UNRECOGNIZED_ENUM_VALUE as the default.
   * The same unset value is returned for non-regular cards.
   */
  public GraphQLAttachmentAttributionType getAttributionType() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return GraphQLAttachmentAttributionType.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    }
    Object storyNode = ((RegularStoryCard)this).storyNode;
    return storyNode instanceof StoryBuilderFactory ? (GraphQLAttachmentAttributionType) ((StoryBuilderFactory) storyNode).getEnumField(1035676345, GraphQLAttachmentAttributionType.UNSET_OR_UNRECOGNIZED_ENUM_VALUE) : (GraphQLAttachmentAttributionType) ((GSTModelShapeTree) storyNode).getEnumField(1035676345, GraphQLAttachmentAttributionType.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
  }

  /**
   * StoryNodeUtils locates the camera-post-source object. A missing object gives null, and a
   * present one gives its enum, defaulting to UNSET_OR_UNRECOGNIZED_ENUM_VALUE.
   */
  public GraphQLCameraPostSourceEnum getCameraPostSource() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    GraphQLModel cameraPostSourceObject = StoryNodeUtils.getCameraPostSource(((RegularStoryCard)this).storyNode);
    if (cameraPostSourceObject == null) {
      return null;
    } else {
      return (GraphQLCameraPostSourceEnum) cameraPostSourceObject.getEnumField(-896505829, GraphQLCameraPostSourceEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }
  }

  /**
   * Camera cards take the type from their media source. Regular cards read it from a metadata
   * child of the shared model, and every other case returns UNSET_OR_UNRECOGNIZED_ENUM_VALUE.
   */
  public GraphQLCameraPostTypesEnum getCameraPostType() {
    if (!(this instanceof RegularStoryCard)) {
      if (this instanceof PlaceholderStoryCard) {
        return GraphQLCameraPostTypesEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
      }
      ExternalStoryCard externalCard = (ExternalStoryCard) this;
      if (externalCard instanceof CameraStoryCard) {
        return ((CameraStoryCard) externalCard).mediaSource.getCameraPostType();
      }
      return GraphQLCameraPostTypesEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model != null) {
      GSTModelShapeTree metadataNode = (GSTModelShapeTree) model.getModelField(991870335, GSTModelShapeTree.class, -2001262225);
      if (metadataNode != null) {
        return (GraphQLCameraPostTypesEnum) metadataNode.getEnumField(-2095847713, GraphQLCameraPostTypesEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
      }
    }
    return GraphQLCameraPostTypesEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
  }

  /**
   * Reads a flag from the shared nested model, or false when that model is absent.
   */
  public final boolean isPromoted() {
    if (!(this instanceof RegularStoryCard)) {
      return false;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getBooleanValue(-1460300349) : false;
  }

  /**
   * Reads a flag straight off storyNode with the two-way dispatch.
   */
  public final boolean isSponsored() {
    if (!(this instanceof RegularStoryCard)) {
      return false;
    }
    Object storyNode = ((RegularStoryCard)this).storyNode;
    return storyNode instanceof StoryBuilderFactory ? ((StoryBuilderFactory) storyNode).getBooleanValue(-1647288755) : ((GSTModelShapeTree) storyNode).getBooleanValue(-1647288755);
  }

  /**
   * Multiplies the stored long by 1000, so a stored 1500 gives 1,500,000. Non-regular cards get
   * 9223372036854775, which is Long.MAX_VALUE divided by 1000 with the remainder dropped.
   */
  public final long getExpiresAtMs() {
    if (!(this instanceof RegularStoryCard)) {
      return 9223372036854775L;
    }
    return StoryBuilderFactory.getLong((StoryNode) ((RegularStoryCard)this).storyNode, 12) * 1000L;
  }

  /**
   * Reads a flag straight off storyNode. It returns false for non-regular cards.
   */
  public boolean isDismissable() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return false;
    }
    Object storyNode = ((RegularStoryCard)this).storyNode;
    return storyNode instanceof StoryBuilderFactory ? ((StoryBuilderFactory) storyNode).getBooleanValue(143667788) : ((GSTModelShapeTree) storyNode).getBooleanValue(143667788);
  }

  /**
   * Reads a flag from the shared nested model, or false when that model is absent.
   */
  public final boolean isInteractive() {
    if (!(this instanceof RegularStoryCard)) {
      return false;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getBooleanValue(1724169264) : false;
  }

  /**
   * Parses the stored string with Long.parseLong and multiplies it by 1000, so "42" gives 42000. A
   * null or empty string gives 0, and a non-numeric string makes parseLong throw
   * NumberFormatException. Non-regular cards get the same large constant as getExpiresAtMs, not 0.
   */
  public final long getCreationTimeMs() {
    String creationTime;
    if (!(this instanceof RegularStoryCard)) {
      return 9223372036854775L;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return (model == null || TextUtils.isEmpty(creationTime = model.getStringField(1345145629))) ? 0 : Long.parseLong(creationTime) * 1000;
  }

  /**
   * Uses only entry 0 of the node list, unlike getFirstNode, which checks the direct field first.
   * An empty list gives null.
   */
  public final String getFirstNodeId() {
    if (!(this instanceof RegularStoryCard)) {
      return null;
    }
    ImmutableList<GSTModelShapeTree> nodes = StoryBuilderFactory.getNodeList((StoryNode) ((RegularStoryCard)this).storyNode);
    GSTModelShapeTree firstNode = !nodes.isEmpty() ? (GSTModelShapeTree) nodes.get(0) : null;
    return firstNode != null ? firstNode.getString(242) : null;
  }

  /**
   * Reads a flag from the shared nested model, or false when that model is absent.
   */
  public final boolean isPlayable() {
    if (!(this instanceof RegularStoryCard)) {
      return false;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getBooleanValue(-1615612096) : false;
  }

  /**
   * Builds a key-to-text map from the story's tag entries and caches it on the regular card.
   * Non-regular cards always get the empty map.
   */
  public ImmutableMap getTagValues() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return RegularImmutableMap.EMPTY;
    }
    RegularStoryCard regularCard = (RegularStoryCard)this;
    if (regularCard.tagValues == null) {
      GSTModelShapeTree baseTree;
      Object baseObj = regularCard.storyNode;
      Class cls = GSTModelShapeTree.class;
      if (baseObj instanceof StoryBuilderFactory) {
        baseTree = (GSTModelShapeTree) ((StoryBuilderFactory) baseObj).getModelField(912705522, cls, 2092558347);
      } else {
        baseTree = (GSTModelShapeTree) ((GSTModelShapeTree) baseObj).getModelField(912705522, cls, 2092558347);
      }
      // The tracer is stopped in the finally block, so it ends even if building the map throws.
      Tracer.startTracer("StoryCardModelFactory.getStoryWithTags");
      ImmutableMap tags;
      try {
        if (baseTree == null) {
          tags = RegularImmutableMap.EMPTY;
        } else {
          ImmutableMap.Builder<String, String> tagsBuilder = ImmutableMap.builder();
          Iterator it = ((ImmutableCollection) baseTree.getModelList(104993457, cls, 1365527022)).iterator();
          while (it.hasNext()) {
            GSTModelShapeTree tag = (GSTModelShapeTree) it.next();
            String key = tag.getString(242);
            // Entries without a key are skipped. A key whose value node or text is missing maps to
            // "", so entries {a: "x"} and {b: no value} give {a=x, b=}. Repeated keys make
            // ImmutableMap.Builder.build throw IllegalArgumentException.
            if (key != null) {
              GSTModelShapeTree value = (GSTModelShapeTree) tag.getModelField(1782764648, cls, -517486356);
              if (value != null) {
                String text = value.getString(559);
                if (text != null) {
                  tagsBuilder.put(key, text);
                  continue;
                }
              }
              tagsBuilder.put(key, "");
            }
          }
          tags = tagsBuilder.build();
        }
      } finally {
        Tracer.stopTracer();
      }
      regularCard.tagValues = tags;
    }
    return regularCard.tagValues;
  }

  /**
   * Delegates the list lookup to StoryBuilderFactory. Non-regular cards get an empty list.
   */
  public ImmutableList getItems() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return ImmutableList.of();
    }
    return StoryBuilderFactory.getItemList((StoryNode) ((RegularStoryCard)this).storyNode, 474);
  }

  /**
   * Builds an InlineActivityInfo from the first activity item and caches it on the regular card. A
   * null result is stored as null, so the tree is read again on the next call.
   */
  public InlineActivityInfo getInlineActivityInfo() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    RegularStoryCard regularCard = (RegularStoryCard)this;
    if (regularCard.inlineActivityInfo == null) {
      GSTModelShapeTree baseTree;
      Object baseObj = regularCard.storyNode;
      if (baseObj instanceof StoryBuilderFactory) {
        baseTree = (GSTModelShapeTree) ((StoryBuilderFactory) baseObj).getModelField(-817986221, GSTModelShapeTree.class, 1868115397);
      } else {
        baseTree = (GSTModelShapeTree) ((GSTModelShapeTree) baseObj).getModelField(-817986221, GSTModelShapeTree.class, 1868115397);
      }
      Tracer.startTracer("StoryCardModelFactory.getStoryInlineActivityInfo");
      InlineActivityInfo info = null;
      try {
        if (baseTree != null) {
          ImmutableList<GSTModelShapeTree> items = baseTree.getModelList(96356950, GSTModelShapeTree.class, -1304737704);
          GraphQLModel oldTree;
          // Only entry 0 of the item list is used, and an empty list means no activity.
          if (items.isEmpty()) {
            oldTree = null;
          } else {
            oldTree = (ActivityModel) ((GSTModelShapeTree) items.get(0)).getModelField(3386882, ActivityModel.class, 1823532100);
          }
          if (oldTree != null) {
            GSTModelShapeTree actorInfo = (GSTModelShapeTree) oldTree.getModelField(-1023368385, GSTModelShapeTree.class, 522836058);
            // An actor with a name and a description with text are both required; without either,
            // info stays null.
            if (actorInfo != null) {
              String actorName = actorInfo.getString(321);
              if (actorName != null) {
                GSTModelShapeTree descriptionInfo = (GSTModelShapeTree) oldTree.getModelField(848199015, GSTModelShapeTree.class, -956028891);
                if (descriptionInfo != null) {
                  String description = descriptionInfo.getString(397);
                  if (description != null) {
                    GSTModelShapeTree objectInfo = (GSTModelShapeTree) oldTree.getModelField(1643923931, GSTModelShapeTree.class, 801357311);
                    String objectName = objectInfo != null ? objectInfo.getString(321) : null;
                    InlineActivityInfoBuilder inlineActivityInfoBuilder = new InlineActivityInfoBuilder();
                    inlineActivityInfoBuilder.activityDescription = description;
                    ArgumentChecks.checkNotNull(description, "activityDescription");
                    // When the object has a name, the object supplies the name, subject id,
                    // subject URL and target name, and the target's image supplies targetId.
                    // Otherwise the actor name becomes objectName and only a target name is looked
                    // up.
                    if (objectName != null) {
                      inlineActivityInfoBuilder.objectName = objectName;
                      ArgumentChecks.checkNotNull(objectName, "objectName");
                      inlineActivityInfoBuilder.subjectId = objectInfo.getString(242);
                      inlineActivityInfoBuilder.subjectUrl = objectInfo.getString(83);
                      GSTModelShapeTree objectImageInfo = objectInfo.getNested(1298);
                      inlineActivityInfoBuilder.targetName = objectImageInfo == null ? null : objectImageInfo.getString(559);
                      GSTModelShapeTree targetInfo = (GSTModelShapeTree) oldTree.getModelField(958840913, GSTModelShapeTree.class, 304897280);
                      if (targetInfo != null) {
                        GSTModelShapeTree targetImageInfo = targetInfo.getNested(640);
                        inlineActivityInfoBuilder.targetId = targetImageInfo != null ? targetImageInfo.getString(559) : null;
                      }
                    } else {
                      inlineActivityInfoBuilder.objectName = actorName;
                      ArgumentChecks.checkNotNull(actorName, "objectName");
                      GSTModelShapeTree targetInfo = (GSTModelShapeTree) oldTree.getModelField(958840913, GSTModelShapeTree.class, 304897280);
                      if (targetInfo != null) {
                        // The target page's string is preferred, and the target image's string is
                        // used only when the page child is missing.
                        GSTModelShapeTree targetPageInfo = (GSTModelShapeTree) targetInfo.getModelField(1911932220, GSTModelShapeTree.class, -883578209);
                        if (targetPageInfo != null) {
                          inlineActivityInfoBuilder.targetName = targetPageInfo.getString(559);
                        } else {
                          GSTModelShapeTree targetImageInfo = targetInfo.getNested(640);
                          if (targetImageInfo != null) {
                            inlineActivityInfoBuilder.targetName = targetImageInfo.getString(559);
                          }
                        }
                      }
                    }
                    info = new InlineActivityInfo(inlineActivityInfoBuilder);
                  }
                }
              }
            }
          }
        }
      } finally {
        Tracer.stopTracer();
      }
      regularCard.inlineActivityInfo = info;
    }
    return regularCard.inlineActivityInfo;
  }

  /**
   * Returns the list found under a nested child of the shared model. Any missing step gives an
   * empty list, never null.
   */
  public final ImmutableList<GSTModelShapeTree> getSubAttachments() {
    if (!(this instanceof RegularStoryCard)) {
      return ImmutableList.of();
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model != null) {
      GSTModelShapeTree style2Metadata = (GSTModelShapeTree) model.getNested(1486);
      if (style2Metadata != null) {
        model = style2Metadata;
        ImmutableList<GSTModelShapeTree> immutableList = model.getList(102);
        if (immutableList != null) {
          return immutableList;
        }
      }
    }
    return ImmutableList.of();
  }

  /**
   * Builds a LocationInfo from the story's location child and caches it. A null result is stored,
   * so a story without a location is read again on each call.
   */
  public @Nullable LocationInfo getLocationInfo() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    RegularStoryCard regularCard = (RegularStoryCard)this;
    if (regularCard.locationInfo == null) {
      GSTModelShapeTree baseTree;
      Object baseObj = regularCard.storyNode;
      if (baseObj instanceof StoryBuilderFactory) {
        baseTree = (GSTModelShapeTree) ((StoryBuilderFactory) baseObj).getModelField(-589485252, GSTModelShapeTree.class, 1338736151);
      } else {
        baseTree = (GSTModelShapeTree) ((GSTModelShapeTree) baseObj).getModelField(-589485252, GSTModelShapeTree.class, 1338736151);
      }
      Tracer.startTracer("StoryCardModelFactory.getStoryLocationInfo");
      LocationInfo info = null;
      try {
        if (baseTree != null) {
          String locationName = baseTree.getString(321);
          // Both a name and an id are required; missing either leaves info null.
          if (locationName != null) {
            String locationId = baseTree.getString(242);
            if (locationId != null) {
              LocationInfoBuilder builder = new LocationInfoBuilder();
              builder.id = locationId;
              ArgumentChecks.checkNotNull(locationId, "id");
              builder.name = locationName;
              ArgumentChecks.checkNotNull(locationName, "name");
              GSTModelShapeTree locationCoordinates = (GSTModelShapeTree) baseTree.getModelField(1901043637, GSTModelShapeTree.class, -1194331075);
              // Without a coordinates child, both latitude and longitude stay 0.0.
              double d = 0.0;
              builder.latitude = locationCoordinates != null ? locationCoordinates.getDouble(6) : 0.0;
              if (locationCoordinates != null) {
                d = locationCoordinates.getDouble(7);
              }
              builder.longitude = d;
              builder.address = baseTree.getString(83);
              // The city name comes from a child node and is null when that node is absent.
              GSTModelShapeTree cityNode = (GSTModelShapeTree) baseTree.getModelField(3053931, GSTModelShapeTree.class, 225284335);
              builder.city = cityNode != null ? cityNode.getString(321) : null;
              info = new LocationInfo(builder);
            }
          }
        }
      } finally {
        Tracer.stopTracer();
      }
      regularCard.locationInfo = info;
    }
    return regularCard.locationInfo;
  }

  /**
   * Reads a flag from the shared nested model, or false when that model is absent.
   */
  public boolean isDownloadable() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return false;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getBooleanValue(-1478906091) : false;
  }

  /**
   * Reads a flag straight off storyNode with the two-way dispatch.
   */
  public final boolean isFeatured() {
    if (!(this instanceof RegularStoryCard)) {
      return false;
    }
    Object storyNode = ((RegularStoryCard)this).storyNode;
    return storyNode instanceof StoryBuilderFactory ? ((StoryBuilderFactory) storyNode).getBooleanValue(752194180) : ((GSTModelShapeTree) storyNode).getBooleanValue(752194180);
  }

  /**
   * Builds the text model from the story's text node and caches it. The early null returns store
   * nothing, so a card without text repeats these lookups on every call.
   */
  public @Nullable StoryCardTextModel getTextModel() {
    if (!(this instanceof RegularStoryCard)) {
      if (!(this instanceof PlaceholderStoryCard)) {
        boolean isAdStory = (ExternalStoryCard) this instanceof AdStory;
      }
      return null;
    }
    RegularStoryCard regularCard = (RegularStoryCard)this;
    if (regularCard.textModel == null) {
      GraphQLModel textNode = StoryNodeUtils.getTextNode(regularCard.storyNode);
      // Besides the node itself, StoryNodeUtils must find a text value on it before the dict is
      // consulted.
      if (textNode == null || StoryNodeUtils.getTextValue(textNode) == null) {
        return null;
      }
      GSTModelShapeTree textModelDict = (GSTModelShapeTree) textNode.getModelField(954925063, GSTModelShapeTree.class, 2002299530);
      if (textModelDict == null) {
        return null;
      }
      String text = textModelDict.getString(523);
      if (text == null) {
        return null;
      }
      StoryCardTextModelBuilder builder = new StoryCardTextModelBuilder();
      builder.text = text;
      ArgumentChecks.checkNotNull(builder.text, "text");
      // Converts the raw range list from the dict into the builder's ranges through StoryNodeUtils
      // and RangeUtils.
      builder.ranges = RangeUtils.toList(StoryNodeUtils.toRangeList(textModelDict.getList(422)), GraphQLServiceProvider.getFactory());
      regularCard.textModel = new StoryCardTextModel(builder);
    }
    return regularCard.textModel;
  }

  /**
   * Returns a child of the shared nested model, or null when the card is not regular or the model
   * is absent.
   */
  @Nullable
  public Object getExtraNode() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    GraphQLModel model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model == null ? null : (GSTModelShapeTree) model.getModelField(368705273, GSTModelShapeTree.class, 8102497);
  }

  /**
   * Only bucket cards have a label, read as a string under a child of the bucket tree. Every other
   * card, and a bucket whose tree or label node is missing, gives null.
   */
  public @Nullable String getBucketLabel() {
    if (this instanceof RegularStoryCard) {
      return null;
    }
    if (this instanceof PlaceholderStoryCard) {
      return null;
    }
    ExternalStoryCard externalCard = (ExternalStoryCard) this;
    if (!(externalCard instanceof BucketStoryCard)) {
      return null;
    }
    GraphQLModel bucketTree = ((BucketStoryCard) externalCard).bucket.getTree();
    if (bucketTree == null) {
      return null;
    }
    GSTModelShapeTree label = (GSTModelShapeTree) bucketTree.getModelField(-1077941060, GSTModelShapeTree.class, 1301179057);
    return label != null ? label.getString(559) : null;
  }

  /**
   * Regular and placeholder cards both read a boolean through getNestedModel, and a missing node
   * gives false. Other external cards are never skippable.
   */
  public boolean isSkippable() {
    Object storyObj;
    if (!(this instanceof RegularStoryCard)) {
      if (!(this instanceof PlaceholderStoryCard)) {
        return false;
      }
      storyObj = ((PlaceholderStoryCard)this).storyNode;
    } else {
      storyObj = ((RegularStoryCard)this).storyNode;
    }
    GSTModelShapeTree originNode = StoryBuilderFactory.getNestedModel((StoryNode) storyObj, 1484);
    return originNode != null && originNode.getBoolean(224);
  }

  /**
   * Builds the background colors and caches them on the regular card. A gradient from the shared
   * model is tried first, and the story's solid-color child is used only when that produces
   * nothing. A null result is stored and recomputed on the next call.
   */
  public @Nullable StoryBackgroundInfo getBackgroundInfo() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    RegularStoryCard regularCard = (RegularStoryCard)this;
    if (regularCard.backgroundInfo == null) {
      GraphQLModel model = StoryBuilderFactory.getModel((StoryNode) regularCard.storyNode, 1483);
      GraphQLModel backgroundModel = model == null ? null : (GSTModelShapeTree) model.getModelField(1811196859, GSTModelShapeTree.class, -1315010290);
      GSTModelShapeTree backgroundSolidColorModel;
      Object storyNode = regularCard.storyNode;
      if (storyNode instanceof StoryBuilderFactory) {
        backgroundSolidColorModel = (GSTModelShapeTree) ((StoryBuilderFactory) storyNode).getModelField(1624934774, GSTModelShapeTree.class, -129057156);
      } else {
        backgroundSolidColorModel = (GSTModelShapeTree) ((GSTModelShapeTree) storyNode).getModelField(1624934774, GSTModelShapeTree.class, -129057156);
      }
      StoryBackgroundInfo backgroundInfo = null;
      if (backgroundModel != null) {
        ImmutableList<GSTModelShapeTree> backgroundGradientModelList = backgroundModel.getModelList(1289360394, GSTModelShapeTree.class, 534217893);
        // Only entry 0 of the gradient list is read. Both its top and bottom colors must survive
        // StoryTextUtils.sanitize, or the gradient is dropped and the solid-color path runs
        // instead.
        if (!backgroundGradientModelList.isEmpty()) {
          String topGradientColor = StoryTextUtils.sanitize(((GSTModelShapeTree) backgroundGradientModelList.get(0)).getStringField(102907897));
          if (topGradientColor != null) {
            String bottomGradientColor = StoryTextUtils.sanitize(((GSTModelShapeTree) backgroundGradientModelList.get(0)).getStringField(-1713266609));
            if (bottomGradientColor != null) {
              StoryBackgroundInfoBuilder backgroundInfoBuilder = StoryBackgroundInfo.createBuilder(ImmutableList.of(topGradientColor, bottomGradientColor));
              backgroundInfoBuilder.secondColor = StoryTextUtils.sanitize(((GSTModelShapeTree) backgroundGradientModelList.get(0)).getStringField(2076612460));
              // The gradient path always uses DEFAULT_DIRECTION and records direction as
              // explicitly set.
              backgroundInfoBuilder.direction = GraphQLPostGradientDirection.DEFAULT_DIRECTION;
              ArgumentChecks.checkNotNull(backgroundInfoBuilder.direction, "direction");
              backgroundInfoBuilder.explicitlySetFields.add("direction");
              backgroundInfo = new StoryBackgroundInfo(backgroundInfoBuilder);
            }
          }
        }
      }
      if (backgroundInfo == null && backgroundSolidColorModel != null) {
        String firstColor = backgroundSolidColorModel.getString(98);
        GSTModelShapeTree colors = backgroundSolidColorModel.getNested(457);
        // With no first color and an empty colors node there is no background. With only the first
        // color it becomes a one-color list. When the colors node has content, its entries win and
        // the first color is ignored.
        if (firstColor == null && RegularStoryCard.isEmptyNode(colors)) {
          backgroundInfo = null;
        } else if (RegularStoryCard.isEmptyNode(colors)) {
          backgroundInfo = new StoryBackgroundInfo(StoryBackgroundInfo.createBuilder(ImmutableList.of(firstColor)));
        } else {
          // Entries without a color string are skipped, so entries [red, none, blue] give [red,
          // blue].
          ImmutableList.Builder<String> backgroundColorsBuilder = ImmutableList.builder();
          Iterator it = ((ImmutableCollection) Preconditions.checkNotNull(colors).getList(477)).iterator();
          while (it.hasNext()) {
            String gradientColor = ((GSTModelShapeTree) it.next()).getString(98);
            if (gradientColor != null) {
              backgroundColorsBuilder.add(gradientColor);
            }
          }
          StoryBackgroundInfoBuilder backgroundInfoBuilder = StoryBackgroundInfo.createBuilder(backgroundColorsBuilder.build());
          // A direction read from the colors node is applied and marked explicit; otherwise the
          // builder keeps its own default.
          GraphQLPostGradientDirection direction = (GraphQLPostGradientDirection) colors.getEnumField(-962590849, GraphQLPostGradientDirection.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
          if (direction != null) {
            backgroundInfoBuilder.direction = direction;
            ArgumentChecks.checkNotNull(backgroundInfoBuilder.direction, "direction");
            backgroundInfoBuilder.explicitlySetFields.add("direction");
          }
          backgroundInfo = new StoryBackgroundInfo(backgroundInfoBuilder);
        }
      }
      regularCard.backgroundInfo = backgroundInfo;
    }
    return regularCard.backgroundInfo;
  }

  /**
   * Builds a richer text model carrying the RTL flag, a text tree, converted text ranges and plain
   * ranges, and caches it. Missing text or a missing shared model stores null, so it is rebuilt on
   * the next call.
   */
  public StoryCardTextModel getTextModelWithRanges() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    RegularStoryCard regularCard = (RegularStoryCard)this;
    if (regularCard.textModelWithRanges == null) {
      Object storyObj = regularCard.storyNode;
      StoryCardTextModel textModelWithRanges = null;
      GSTModelShapeTree textModel = StoryBuilderFactory.getTextNode((StoryNode) storyObj);
      if (textModel != null) {
        String text = textModel.getString(523);
        if (text != null) {
          GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) storyObj, 1483);
          if (model != null) {
            GraphQLServiceFactory factory;
            StoryCardTextModelBuilder textModelBuilder = new StoryCardTextModelBuilder();
            textModelBuilder.text = text;
            ArgumentChecks.checkNotNull(textModelBuilder.text, "text");
            textModelBuilder.isRtl = model.getBoolean(210);
            StoryTextTree treeNode = StoryBuilderFactory.getTree((StoryNode) storyObj);
            factory = GraphQLServiceProvider.getFactory();
            // A valid native tree is reinterpreted in place. Any other valid Tree is copied into a
            // new builder, and anything else leaves the tree null.
            if ((treeNode instanceof TreeJNI) && ((HybridData) treeNode).isValid()) {
              textModelBuilder.tree = (StoryTextTree) ((TreeJNI) treeNode).reinterpret(StoryTextTree.class, 1530798005);
            } else {
              TreeBuilderJNI castedTreeBuilder = null;
              if (!(treeNode == null || !(treeNode instanceof Tree) || !((Tree) treeNode).isValid())) {
                castedTreeBuilder = (GSMBuilderShapeTree) factory.newTreeBuilder(ConstantsHolder.$const$string(402), GSMBuilderShapeTree.class, 1530798005, treeNode);
              }
              if (castedTreeBuilder != null) {
                treeNode = (StoryTextTree) castedTreeBuilder.getResult(StoryTextTree.class, 1530798005);
              } else {
                treeNode = null;
              }
              textModelBuilder.tree = treeNode;
            }
            // Each raw range is copied into a type-model tree with its entity, offset and length
            // before the second conversion below.
            ImmutableCollection rawTextRangesList = textModel.getModelList(-1510456032, GSTModelShapeTree.class, 430066825);
            ImmutableList.Builder<GQLTypeModelWTreeShapeBase> textRangesListBuilder = new ImmutableList.Builder();
            if (rawTextRangesList != null) {
              Iterator it = rawTextRangesList.iterator();
              while (it.hasNext()) {
                GSTModelShapeTree curTextRangeItem = (GSTModelShapeTree) it.next();
                if (curTextRangeItem != null) {
                  GQLTypeModelWTreeShapeBase textRangeModel;
                  if (curTextRangeItem == null) {
                    textRangeModel = null;
                  } else {
                    // Copies the range and its entity into a type model tree.
                    GQLTypeModelMBuilderShapeBase textRangeBuilder = GQLTypeModelWTreeShapeBase.createBuilder(3);
                    GSTModelShapeTree entityNode = (GSTModelShapeTree) curTextRangeItem.getModelField(-139919088, GSTModelShapeTree.class, 843241910);
                    GQLTypeModelWTreeShapeBase entityModel;
                    if (entityNode == null) {
                      entityModel = null;
                    } else {
                      GQLTypeModelMBuilderShapeBase entityBuilder = GQLTypeModelWTreeShapeBase.createBuilder(26);
                      entityBuilder.setStringField(entityNode.getString(242), 149);
                      entityBuilder.setTreeField(GraphQLModelConverter.convertNode(entityNode.getNode(143)), 14);
                      entityBuilder.setListField(GraphQLModelConverter.convertList(entityNode.getList(408)), 18);
                      entityModel = entityBuilder.buildTree(55);
                    }
                    textRangeBuilder.setTreeField(entityModel, 1);
                    textRangeBuilder.setIntField(curTextRangeItem.getInt(68), 11);
                    textRangeBuilder.setIntField(curTextRangeItem.getInt(91), 15);
                    textRangeModel = textRangeBuilder.buildTree(7);
                  }
                  textRangesListBuilder.add(textRangeModel);
                }
              }
            }
            ImmutableList<GQLTypeModelWTreeShapeBase> textRangesList = textRangesListBuilder.build();
            factory = GraphQLServiceProvider.getFactory();
            // Without any ranges, textRanges is set to an empty list rather than null.
            if (textRangesList == null || textRangesList.isEmpty()) {
              textModelBuilder.textRanges = ImmutableList.of();
            } else {
              ImmutableList.Builder<TextRangeModel> textRangeModelsBuilder = new ImmutableList.Builder();
              Iterator it = textRangesList.iterator();
              while (it.hasNext()) {
                Object curTextRangeItem = it.next();
                TextRangeModel curTextRangeModel = null;
                TreeBuilderJNI castedTreeBuilder = null;
                // Each copied range becomes a TextRangeModel, either by reinterpreting a valid
                // native tree or by rebuilding it through a tree builder. Invalid or unsupported
                // entries are dropped, so the output can be shorter than the input.
                if (curTextRangeItem instanceof TreeJNI) {
                  TreeJNI tree = (TreeJNI) curTextRangeItem;
                  if (tree.isValid()) {
                    curTextRangeModel = (TextRangeModel) tree.reinterpret(TextRangeModel.class, -1699100550);
                  }
                } else {
                  if (!(curTextRangeItem == null || !(curTextRangeItem instanceof Tree) || !((Tree) curTextRangeItem).isValid())) {
                    castedTreeBuilder = (GSMBuilderShapeTree) factory.newTreeBuilder(ConstantsHolder.$const$string(285), GSMBuilderShapeTree.class, -1699100550, (Tree) curTextRangeItem);
                  }
                  if (castedTreeBuilder != null) {
                    curTextRangeModel = (TextRangeModel) castedTreeBuilder.getResult(TextRangeModel.class, -1699100550);
                  }
                }
                if (curTextRangeModel != null) {
                  textRangeModelsBuilder.add(curTextRangeModel);
                }
              }
              textModelBuilder.textRanges = textRangeModelsBuilder.build();
            }
            // The plain ranges are derived from the text node the same way getTextModel does it.
            textModelBuilder.ranges = RangeUtils.toList(StoryNodeUtils.toRangeList(textModel.getList(422)), GraphQLServiceProvider.getFactory());
            textModelWithRanges = new StoryCardTextModel(textModelBuilder);
          }
        }
      }
      regularCard.textModelWithRanges = textModelWithRanges;
    }
    return regularCard.textModelWithRanges;
  }

  /**
   * Caches media info built from entry 0 of the story's media list. An empty list leaves the cache
   * null, so the lookup repeats on each call.
   */
  public @Nullable StoryMediaInfo getStoryMediaInfo() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    RegularStoryCard regularCard = (RegularStoryCard)this;
    if (regularCard.storyMediaInfo == null) {
      ImmutableList<GSTModelShapeTree> mediaList = StoryBuilderFactory.getMediaList((StoryNode) regularCard.storyNode);
      if (!mediaList.isEmpty()) {
        regularCard.storyMediaInfo = StoryMediaInfoFactory.create((GSTModelShapeTree) mediaList.get(0));
      }
    }
    return regularCard.storyMediaInfo;
  }

  /**
   * Regular and placeholder cards read the flag from their storyNode with the two-way dispatch.
   * Other external cards are always shareable.
   */
  public boolean isShareable() {
    if (!(this instanceof RegularStoryCard)) {
      if (!(this instanceof PlaceholderStoryCard)) {
        return true;
      }
      Object storyNode = ((PlaceholderStoryCard)this).storyNode;
      return storyNode instanceof StoryBuilderFactory ? ((StoryBuilderFactory) storyNode).getBooleanValue(-159694830) : ((GSTModelShapeTree) storyNode).getBooleanValue(-159694830);
    } else {
      Object __innerObject__2 = ((RegularStoryCard)this).storyNode;
      return __innerObject__2 instanceof StoryBuilderFactory ? ((StoryBuilderFactory) __innerObject__2).getBooleanValue(-159694830) : ((GSTModelShapeTree) __innerObject__2).getBooleanValue(-159694830);
    }
  }

  /**
   * Reads a flag from the shared nested model, or false when that model is absent.
   */
  public boolean isEditable() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return false;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getBooleanValue(423027653) : false;
  }

  /**
   * Reads a boolean from getFirstNode's result, which may come from the node-list fallback. There
   * is no first node gives false.
   */
  public boolean isArchived() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return false;
    }
    GSTModelShapeTree node = ((RegularStoryCard)this).getFirstNode();
    return node != null && node.getBoolean(243);
  }

  /**
   * Reads a flag from the shared nested model, or false when that model is absent.
   */
  public boolean isReadOnly() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return false;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getBooleanValue(260584889) : false;
  }

  /**
   * Reads a flag from the shared nested model, or false when that model is absent.
   */
  public boolean isRestricted() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return false;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getBooleanValue(-186618228) : false;
  }

  /**
   * Non-regular cards count as unlocked, while a regular card whose shared model is missing counts
   * as locked.
   */
  public final boolean isUnlocked() {
    if (!(this instanceof RegularStoryCard)) {
      return true;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getBooleanValue(-1007812884) : false;
  }

  /**
   * Reads a flag straight off storyNode with the two-way dispatch.
   */
  public final boolean isMuted() {
    if (!(this instanceof RegularStoryCard)) {
      return false;
    }
    Object storyNode = ((RegularStoryCard)this).storyNode;
    return storyNode instanceof StoryBuilderFactory ? ((StoryBuilderFactory) storyNode).getBooleanValue(1525994146) : ((GSTModelShapeTree) storyNode).getBooleanValue(1525994146);
  }

  /**
   * Reads a flag from the shared nested model, or false when that model is absent.
   */
  public final boolean isLiked() {
    if (!(this instanceof RegularStoryCard)) {
      return false;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getBooleanValue(-605483504) : false;
  }

  /**
   * Reads a flag from the shared nested model, or false when that model is absent.
   */
  public boolean isSaved() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return false;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getBooleanValue(514885006) : false;
  }

  /**
   * Returns the tag list from the shared nested model, or null when that model is missing or the
   * card is not regular.
   */
  public @Nullable ImmutableList<GSTModelShapeTree> getTags() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return null;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model == null ? null : model.getModelList(-777804756, GSTModelShapeTree.class, 1032110864);
  }

  /**
   * For regular cards this returns exactly what isSkippable returns.
   */
  public boolean isBlocked() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return false;
    }
    return ((RegularStoryCard)this).isSkippable();
  }

  /**
   * Inverts a stored flag: the card is hidden only when the shared model exists and that flag is
   * true. Non-regular cards and a missing model both count as visible.
   */
  public final boolean isVisible() {
    if (!(this instanceof RegularStoryCard)) {
      return true;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model != null) {
      return !model.getBooleanValue(956223814);
    }
    return true;
  }

  /**
   * Reads a flag straight off storyNode with the two-way dispatch.
   */
  public boolean isHighlighted() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return false;
    }
    Object storyNode = ((RegularStoryCard)this).storyNode;
    return storyNode instanceof StoryBuilderFactory ? ((StoryBuilderFactory) storyNode).getBooleanValue(-1891131831) : ((GSTModelShapeTree) storyNode).getBooleanValue(-1891131831);
  }

  /**
   * Reads a flag from the shared nested model, or false when that model is absent.
   */
  public boolean isPinned() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return false;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    return model != null ? model.getBooleanValue(1677786870) : false;
  }

  /**
   * Reads an enum from the shared nested model. Every missing case gives
   * UNSET_OR_UNRECOGNIZED_ENUM_VALUE rather than null.
   */
  public GraphQLThreadReviewStatus getReviewStatus() {
    if (!(this instanceof RegularStoryCard)) {
      boolean isPlaceholder = this instanceof PlaceholderStoryCard;
      return GraphQLThreadReviewStatus.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    }
    GSTModelShapeTree model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model != null) {
      return (GraphQLThreadReviewStatus) model.getEnumField(-1984763580, GraphQLThreadReviewStatus.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }
    return GraphQLThreadReviewStatus.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
  }

  /**
   * Reads an enum list from the shared nested model, with UNSET_OR_UNRECOGNIZED_ENUM_VALUE as the
   * per-element default. A missing model or a non-regular card gives an empty list.
   */
  public final ImmutableList<GraphQLStoryProducerSupportedFeature> getSupportedFeatures() {
    if (!(this instanceof RegularStoryCard)) {
      return ImmutableList.of();
    }
    GraphQLModel model = StoryBuilderFactory.getModel((StoryNode) ((RegularStoryCard)this).storyNode, 1483);
    if (model == null) {
      return ImmutableList.of();
    } else {
      return model.getEnumList(-221512069, GraphQLStoryProducerSupportedFeature.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }
  }
}
