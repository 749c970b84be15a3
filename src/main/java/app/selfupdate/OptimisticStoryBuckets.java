/*
 * Merges locally posted stories into story bucket models held as GraphQL trees.
 * removeBucketStories takes a bucket's pending stories out of an OptimisticBucketStore, and
 * applyOptimisticUpdates rebuilds a bucket from those stories. The rebuild combines
 * resolveUploadState, resolveRetryBehavior, buildBucketStories, buildStory and isOptimisticPending
 * with fields copied from the source bucket. buildOwner separately turns bucket data into an owner
 * model. The static builders share no state; only isOptimisticPending uses the instance's
 * ScopeState, which the constructor creates.
 */
package app.selfupdate;

import com.facebook.composer.publish.api.model.OptimisticBucketData;
import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphql.enums.GraphQLDirectMessageThreadStatusEnum;
import com.facebook.graphql.enums.GraphQLOptimisticRetryBehavior;
import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.graphql.enums.GraphQLStoryCardTypes;
import com.facebook.graphservice.factory.GraphQLServiceFactory;
import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.modelutil.GSMBuilderShape0S0000000;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeBuilderJNI;
import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class OptimisticStoryBuckets {
  /**
   * Removes optimistically posted stories from the given {@code OptimisticBucketStore},
   * and returns those stories, for the bucket with the given {@code ownerId}
   */
  public static Collection removeBucketStories(
      String ownerId,
      GraphQLCameraPostTypesEnum type,
      OptimisticBucketStore optimisticBucketStore) {
    // Stays null unless a key with a matching owner is found; each case below maps null to an
    // empty immutable list before returning.
    Collection output = null;

    // A null owner or type returns before the store is read, so a caller gets an empty list
    // without touching any map.
    if (ownerId == null || type == null) {
      return ImmutableList.of();
    }

    // Dispatch is by enum ordinal: two ordinals share bucketStoriesB, one uses bucketStoriesA and
    // one uses bucketStoriesC. Any other ordinal falls through to the latest-bucket path below.
    switch (type.ordinal()) {
      case 5:
      case 31:
        // Linear scan comparing each key's A01 with ownerId; only the first matching key is
        // removed, so its stories are handed out once.
        for (OptimisticBucketData key : optimisticBucketStore.bucketStoriesB.keySet()) {
          if (key.A01.equals(ownerId)) {
            Collection<StoryBuilderFactory> optimisticStories =
              optimisticBucketStore.bucketStoriesB.remove(key);
            output = optimisticStories;
            // Leaving the loop straight after remove means the key set is not iterated again after
            // the map has changed.
            break;
          }
        }
        return output == null ? ImmutableList.of() : output;
      case 4:
        for (OptimisticBucketData key : optimisticBucketStore.bucketStoriesA.keySet()) {
          if (key.A01.equals(ownerId)) {
            Collection<StoryBuilderFactory> optimisticStories =
              optimisticBucketStore.bucketStoriesA.remove(key);
            output = optimisticStories;
            break;
          }
        }
        return output == null ? ImmutableList.of() : output;
      case 53:
        for (OptimisticBucketData key : optimisticBucketStore.bucketStoriesC.keySet()) {
          if (key.A01.equals(ownerId)) {
            Collection<StoryBuilderFactory> optimisticStories =
              optimisticBucketStore.bucketStoriesC.remove(key);
            output = optimisticStories;
            break;
          }
        }
        return output == null ? ImmutableList.of() : output;
      default:
        break;
    }

    // For types without a map of their own, only the store's single latest bucket is considered.
    OptimisticBucketData latestBucket = optimisticBucketStore.latestBucket;
    // ownerId is known to be non-null here, so calling equals on it also handles a latest bucket
    // whose A01 is null.
    if (latestBucket == null || !ownerId.equals(latestBucket.A01)) {
      return ImmutableList.of();
    } else {
      ImmutableList stories = optimisticBucketStore.pendingStories;
      // Resetting to an empty list hands the pending stories to this caller only; a second call
      // for the same owner returns an empty list.
      optimisticBucketStore.pendingStories = ImmutableList.of();
      return stories;
    }
  }
  
  /**
   * Created in the constructor and passed to ServiceLocator.get in isOptimisticPending for the
   * owner lookup.
   */
  private ScopeState helper;
  
  public OptimisticStoryBuckets(Injector injector) {
    helper = new ScopeState(1, injector);
  }
  
  /**
   * Builds the bucket owner model from the optimistic bucket data.
   */
  public static BucketOwner buildOwner(OptimisticBucketData data) {
    // Each nested object gets its own tree builder. Its result is finished with getResult before
    // being attached to the parent, so children are built before their parents.
    GraphQLServiceFactory factory = GraphQLServiceProvider.getFactory();
    GSMBuilderShape0S0000000 ownerBuilder = (GSMBuilderShape0S0000000) factory.newTreeBuilder(
        AnalyticsConstants.constant(230), GSMBuilderShape0S0000000.class, -727719520);
    // The owner's A01 and A02 are written as fields, and A02 is also copied into the nested
    // structured_name tree.
    ownerBuilder.A0G(data.A01, 18);
    String name = data.A02;
    ownerBuilder.A0G(name, 28);
    GSMBuilderShape0S0000000 nameBuilder = (GSMBuilderShape0S0000000) factory.newTreeBuilder(
        "Name", GSMBuilderShape0S0000000.class, 1140133227);
    nameBuilder.A0G(name, 39);
    ((TreeBuilderJNI) ownerBuilder).setTree(
        "structured_name",
        (GSTModelShape1S0000000) ((TreeBuilderJNI) nameBuilder).getResult(GSTModelShape1S0000000.class, 1140133227));
    GSMBuilderShape0S0000000 imageBuilder = (GSMBuilderShape0S0000000) factory.newTreeBuilder(
        "Image", GSMBuilderShape0S0000000.class, -1410192511);
    // The same image URI feeds both the owner's direct image field and the nested FocusedPhoto,
    // Photo, Image chain built below.
    String imageUri = data.A00;
    imageBuilder.A0G(imageUri, 43);
    ownerBuilder.A0E(
        (GSTModelShape1S0000000) ((TreeBuilderJNI) imageBuilder).getResult(GSTModelShape1S0000000.class, -1410192511), 46);
    GSMBuilderShape0S0000000 focusedPhotoBuilder = (GSMBuilderShape0S0000000) factory.newTreeBuilder(
        "FocusedPhoto", GSMBuilderShape0S0000000.class, 115769434);
    GSMBuilderShape0S0000000 photoBuilder = (GSMBuilderShape0S0000000) factory.newTreeBuilder(
        "Photo", GSMBuilderShape0S0000000.class, -2104615004);
    GSMBuilderShape0S0000000 photoImageBuilder = (GSMBuilderShape0S0000000) factory.newTreeBuilder(
        "Image", GSMBuilderShape0S0000000.class, -1889957438);
    photoImageBuilder.A0G(imageUri, 43);
    photoBuilder.A0E(
        (GSTModelShape1S0000000) ((TreeBuilderJNI) photoImageBuilder).getResult(GSTModelShape1S0000000.class, -1889957438), 18);
    focusedPhotoBuilder.A0E(
        (GSTModelShape1S0000000) ((TreeBuilderJNI) photoBuilder).getResult(GSTModelShape1S0000000.class, -2104615004), 37);
    ownerBuilder.A0E(
        (GSTModelShape1S0000000) ((TreeBuilderJNI) focusedPhotoBuilder).getResult(GSTModelShape1S0000000.class, 115769434), 6);
    // The result is read with the same type id that created the owner builder, matching the id
    // used when applyOptimisticUpdates copies an owner.
    return (BucketOwner) ((TreeBuilderJNI) ownerBuilder).getResult(BucketOwner.class, -727719520);
  }
  
  /**
   * Only a PUBLISHING_FAILED upload gets a retry behavior; every other state, null included,
   * yields UNSET_OR_UNRECOGNIZED_ENUM_VALUE.
   */
  public static GraphQLOptimisticRetryBehavior resolveRetryBehavior(Collection<StoryBuilderFactory> events, GraphQLOptimisticUploadState uploadState) {
    if (!GraphQLOptimisticUploadState.PUBLISHING_FAILED.equals(uploadState)) {
      return GraphQLOptimisticRetryBehavior.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    }

    boolean manual = false;
    // A FATAL event returns at once; MANUAL is only remembered. For example, [MANUAL, FATAL] gives
    // FATAL, [MANUAL, UNSET] gives MANUAL and [UNSET] gives A01.
    for (StoryBuilderFactory event : events) {
      GraphQLOptimisticRetryBehavior retryBehavior =
        (GraphQLOptimisticRetryBehavior) ((GraphQLModel) event).getEnumValue(
          1324760585, GraphQLOptimisticRetryBehavior.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
      if (GraphQLOptimisticRetryBehavior.FATAL.equals(retryBehavior)) {
        return GraphQLOptimisticRetryBehavior.FATAL;
      } else if (GraphQLOptimisticRetryBehavior.MANUAL.equals(retryBehavior)) {
        manual = true;
      }
    }

    // A01 is the fallback when no event is FATAL or MANUAL, including an empty collection.
    return manual
      ? GraphQLOptimisticRetryBehavior.MANUAL
      : GraphQLOptimisticRetryBehavior.A01;
  }

  /**
   * Precedence: any PUBLISHING event, then all events locally published, then any
   * PUBLISHING_FAILED event, then UNSET_OR_UNRECOGNIZED_ENUM_VALUE.
   */
  public static GraphQLOptimisticUploadState resolveUploadState(Collection<StoryBuilderFactory> events) {
    boolean locallyPublishedAndNotGuaranteed = false;
    int locallyPublished = 0;
    for (StoryBuilderFactory event : events) {
      GraphQLOptimisticUploadState uploadState =
          (GraphQLOptimisticUploadState) ((GraphQLModel) event).getEnumValue(-1345392429,
          GraphQLOptimisticUploadState.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
      // The first PUBLISHING event returns immediately, so later events are not examined.
      if (uploadState == GraphQLOptimisticUploadState.PUBLISHING) {
        return GraphQLOptimisticUploadState.PUBLISHING;
      } else if (uploadState == GraphQLOptimisticUploadState.PUBLISHING_FAILED) {
        locallyPublishedAndNotGuaranteed = true;
      } else if (uploadState
          == GraphQLOptimisticUploadState.PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH
          || uploadState == GraphQLOptimisticUploadState.CREATED_WAITING_FOR_PUBLISH) {
        // Both waiting states count as locally published.
        locallyPublished++;
      }
    }

    // For example, three events all waiting give a count of 3, equal to the size, so the result is
    // PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH. If one failed, the count is 2, so
    // PUBLISHING_FAILED follows. An empty collection gives 0 == 0 and the same published result.
    if (locallyPublished == events.size()) {
      return GraphQLOptimisticUploadState.PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH;
    }

    // Events in any other state block the all-published result, leaving PUBLISHING_FAILED if one
    // failed and UNSET otherwise.
    return locallyPublishedAndNotGuaranteed
      ? GraphQLOptimisticUploadState.PUBLISHING_FAILED
      : GraphQLOptimisticUploadState.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
  }
  
  /**
   * Builds the story connection of a bucket: the existing edges whose stories were not
   * posted in one of the given sessions, followed by the optimistic stories in
   * comparator order.
   * @param list the existing story edges of the bucket
   * @param events the optimistic stories to append
   * @param sessions sessions we posted
   * @return the story connection
   */
  public static GSTModelShape1S0000000 buildBucketStories(
      ImmutableList list,
      Collection<StoryBuilderFactory> events,
      ImmutableSet<String> sessions) {
    GraphQLServiceFactory factory = GraphQLServiceProvider.getFactory();
    GSMBuilderShape0S0000000 connectionBuilder =
        GSTModelShape1S0000000.A1J(factory, 75);
    // edges collects the kept existing edges; result starts as the same list and is then replaced
    // by each getTreeListByAddingTreeToList call, so later code must read result.
    ArrayList<GSTModelShape1S0000000> edges = new ArrayList<>();
    List result = edges;
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      GSTModelShape1S0000000 edge = (GSTModelShape1S0000000) iterator.next();
      // Null edges and edges without a story node are dropped from the output.
      if (edge != null) {
        Object story = edge.AA8(111);
        if (story != null) {
          // A story whose session is in sessions is logged and left out; only the optimistic
          // stories appended below remain for those sessions.
          if (sessions.contains(StoryNodeUtils.getSession(story))) {
            Logger3.log("OptimisticPosting", String.format(Locale.US, "Skipping story %s posted with session %s",
              StoryBuilderFactory.getNodeField((StoryNode) story, 242), StoryNodeUtils.getSession(story)));
            continue;
          }

          GSMBuilderShape0S0000000 edgeBuilder = null;
          // A valid existing edge is copied into a builder seeded with that edge's tree.
          if (edge instanceof Tree && ((Tree) edge).isValid()) {
            edgeBuilder = (GSMBuilderShape0S0000000) factory.newTreeBuilder(
              AnalyticsConstants.constant(114), GSMBuilderShape0S0000000.class, -1649506580, (Tree) edge);
          }
          // The built copy is appended, so kept edges stay in their existing order ahead of the
          // optimistic ones.
          edges.add(edgeBuilder.A07(111));
        }
      }
    }

    // append the optimistic stories after the existing edges
    ArrayList<StoryBuilderFactory> sortedStories = new ArrayList<>(events);
    // Sorting uses the same storyComparator that buildStory passes to Collections.max, so the
    // story sorted last is also a maximum under that comparator.
    Collections.sort(sortedStories, StoryNodeUtils.storyComparator);
    for (StoryBuilderFactory storyBuilder : sortedStories) {
      if (storyBuilder != null) {
        GSMBuilderShape0S0000000 edgeBuilder =
          (GSMBuilderShape0S0000000) factory.newTreeBuilder(AnalyticsConstants.constant(114), GSMBuilderShape0S0000000.class, -1649506580);
        ((TreeBuilderJNI) edgeBuilder).setTree("node", storyBuilder);
        // Each optimistic story is wrapped in a fresh edge whose node field holds the story tree.
        GSTModelShape1S0000000 node = (GSTModelShape1S0000000) edgeBuilder.A07(111);
        // Reassigning result lets each addition build on the list returned by the previous one.
        result = ((TreeBuilderJNI) connectionBuilder).getTreeListByAddingTreeToList(node, result);
      }
    }

    // The count is taken from result after both loops. For example, two kept edges plus three
    // optimistic stories give 5, and both writes of field 1 store that same value.
    connectionBuilder.A0B(result.size(), 1);
    connectionBuilder.A0F(ImmutableList.copyOf(result), 6);
    connectionBuilder.A0B(result.size(), 1);
    return (GSTModelShape1S0000000) connectionBuilder.A07(110);
  }
  
  /**
   * Builds the bucket's thread story from the latest optimistic story. Without optimistic
   * stories, the thread story of {@code overrideStory} is copied, if there is one.
   */
  public static GSTModelShape1S0000000 buildStory(
      StoryBucketSource overrideStory, 
      Collection<StoryBuilderFactory> events) {
    // Stays null until one of the two branches below fills it; it ends up as field 64 of the
    // story.
    GSTModelShape1S0000000 storyInfo = null;
    GraphQLServiceFactory factory = GraphQLServiceProvider.getFactory();
    // With no optimistic stories there is nothing to build, so the override's thread story is
    // copied, or null is returned when there is none.
    boolean adhoc = events.isEmpty();
    if (adhoc) {
      GSTModelShape1S0000000 threadStory = overrideStory != null
        ? overrideStory.getThreadStory()
        : null;
      if (threadStory != null) {
        GSMBuilderShape0S0000000 storyBuilder = null;
        // The copy is seeded from the existing thread story tree when it is a valid Tree.
        if (threadStory instanceof Tree && ((Tree) threadStory).isValid()) {
          storyBuilder = (GSMBuilderShape0S0000000) factory.newTreeBuilder(
            "Story", GSMBuilderShape0S0000000.class, 704330587, (Tree) threadStory);
        }
        return storyBuilder.A07(10);
      }
      return null;
    }
    
    // The latest optimistic story by the story comparator
    StoryBuilderFactory event =
      (StoryBuilderFactory) Collections.max(events, StoryNodeUtils.storyComparator);
    // Card info is read once here and used later for the thread status.
    GSTModelShape1S0000000 cardInfo = event.getCardInfo();
    GraphQLServiceFactory infoFactory = GraphQLServiceProvider.getFactory();
    
    // If the event already carries story info whose nested value has field 559 set, that tree is
    // reused; otherwise story info is assembled from the event's title and text.
    GSTModelShape1S0000000 otherEvent = (GSTModelShape1S0000000) ((GraphQLModel) event)
      .getTreeValue(1495277802, GSTModelShape1S0000000.class, -35660046);
    GSTModelShape1S0000000 otherEvent2 = otherEvent != null ? otherEvent.A9t(1488) : null;
    if (otherEvent2 == null || otherEvent2.AA9(559) == null) {
      String title = StoryNodeUtils.getTitle(event);
      String subtitle = event != null
        ? StoryNodeUtils.getText(StoryBuilderFactory.getField(event, 1565))
        : null;
      // The card type falls back to A0N when the event has no card info.
      GraphQLStoryCardTypes type = event.getCardInfo() == null 
        ? GraphQLStoryCardTypes.A0N
        : event.getCardInfo().A6r();

      GSMBuilderShape0S0000000 infoBuilder = GSTModelShape1S0000000.A1J(infoFactory, 5);
      GSMBuilderShape0S0000000 imageBuilder = (GSMBuilderShape0S0000000) infoFactory.newTreeBuilder(
        "Image", GSMBuilderShape0S0000000.class, 1504845987);
      imageBuilder.A0G(title, 43);
      infoBuilder.A0E(
        (GSTModelShape1S0000000) ((TreeBuilderJNI) imageBuilder).getResult(GSTModelShape1S0000000.class, 1504845987), 62);
      GSMBuilderShape0S0000000 contentBuilder = (GSMBuilderShape0S0000000) infoFactory.newTreeBuilder(
        AnalyticsConstants.constant(258), GSMBuilderShape0S0000000.class, -168825552);
      // IdGenerator.next gives the content a fresh id, so building the same event twice yields two
      // different ids.
      contentBuilder.A0G(IdGenerator.next().toString(), 18);
      GSMBuilderShape0S0000000 entryBuilder = (GSMBuilderShape0S0000000) infoFactory.newTreeBuilder(
        AnalyticsConstants.constant(82), GSMBuilderShape0S0000000.class, -1560535440);
      entryBuilder.A0G(subtitle, 11);
      contentBuilder.A0F(ImmutableList.of(
        (GSTModelShape1S0000000) ((TreeBuilderJNI) entryBuilder).getResult(GSTModelShape1S0000000.class, -1560535440)), 4);
      infoBuilder.A0E(
        (GSTModelShape1S0000000) ((TreeBuilderJNI) contentBuilder).getResult(GSTModelShape1S0000000.class, -168825552), 3);
      ((EnumTreeBuilder) infoBuilder).set(FieldNameConstants.constant(925), type);
      // The assembled story info is finished here and attached to the story below as field 64.
      storyInfo = infoBuilder.A07(11);
    } else {
      // Existing story info is copied into a new builder seeded with its tree rather than
      // referenced directly.
      storyInfo = (otherEvent instanceof Tree && ((Tree) otherEvent).isValid()
        ? (GSMBuilderShape0S0000000) infoFactory.newTreeBuilder("StoryCardStoryInfo", GSMBuilderShape0S0000000.class, -35660046, (Tree) otherEvent)
        : null).A07(11);
    }

    // The final story takes its time and id from the chosen event, plus a thread info tree and the
    // story info built above.
    GSMBuilderShape0S0000000 storyBuilder = (GSMBuilderShape0S0000000) factory.newTreeBuilder(
      "Story", GSMBuilderShape0S0000000.class, 704330587);
    storyBuilder.A0C(((TreeJNI) event).getTimeValue(1932333101), 1);
    storyBuilder.A0G(event.getStoryId(), 18);
    GSMBuilderShape0S0000000 threadInfoBuilder = (GSMBuilderShape0S0000000) factory.newTreeBuilder(
      "StoryCardStoryInfo", GSMBuilderShape0S0000000.class, 1211084279);
    // The thread status is null when the event has no card info.
    GraphQLDirectMessageThreadStatusEnum threadStatus = cardInfo != null ? cardInfo.A5p() : null;
    ((EnumTreeBuilder) threadInfoBuilder).set("thread_status", threadStatus);
    storyBuilder.A0E(
      (GSTModelShape1S0000000) ((TreeBuilderJNI) threadInfoBuilder).getResult(GSTModelShape1S0000000.class, 1211084279), 60);
    storyBuilder.A0E(storyInfo, 64);
    return storyBuilder.A07(10);
  }
  
  /**
   * Apply optimistic updates to a bucket.
   * @param bucket the bucket to modify. This node is not mutated.
   * @param storyEvents the optimistic story events to add to that bucket
   * @param postedSessionIds the session ids we posted
   * @return a modified bucket with the updates, or the original bucket
   */
  public final BucketModel applyOptimisticUpdates(
    final BucketModel bucket,
    Collection<StoryBuilderFactory> storyEvents,
    ImmutableSet<String> postedSessionIds) {
      // Without optimistic stories, the input instance itself is returned rather than a rebuilt
      // copy.
      if (storyEvents.isEmpty()) {
        return bucket;
      }

      GraphQLServiceFactory factory = GraphQLServiceProvider.getFactory();
      // The bucket is built from an empty builder, so only the fields set below are present in the
      // returned bucket.
      GSMBuilderShape0S0000000 bucketBuilder = (GSMBuilderShape0S0000000) factory.newTreeBuilder("DirectMessageThreadBucket", GSMBuilderShape0S0000000.class, -928367788);

      ImmutableList storyModels =
          BucketUtils.getStories(bucket);
      // The upload state is resolved first because resolveRetryBehavior depends on it.
      GraphQLOptimisticUploadState uploadState = resolveUploadState(storyEvents);
      GraphQLOptimisticRetryBehavior retryBehaiour = resolveRetryBehavior(storyEvents, uploadState);

      // The connection holds the existing stories not posted in postedSessionIds, followed by the
      // sorted optimistic stories.
      GSTModelShape1S0000000 newDialogHeadConnection = 
          buildBucketStories(storyModels, storyEvents, postedSessionIds);

      Tree dialogAnimationAsset = bucket.getStoryAnimationAsset();
      Tree cardAsset = bucket.getBucketCtaCard();

      Tree bucketCTACard = bucket.getPageStoriesAddButtonQeCheck();
      Tree pagesCheck = bucket.getPendingStories();

      GSTModelShape1S0000000 promotionsData = bucket.getPromotionsData();
      BucketOwner owner = bucket.getStoryBucketOwner();
      Tree generatedStory = bucket.getStoryGeneratedCard();
      // storyEvents is non-empty at this point, so buildStory uses the latest optimistic story
      // rather than copying the bucket's thread story.
      GSTModelShape1S0000000 card = buildStory(bucket, storyEvents);
      boolean pendingPost = isOptimisticPending(bucket, storyEvents);

      ((EnumTreeBuilder) bucketBuilder).set("upload_state", uploadState);
      ((EnumTreeBuilder) bucketBuilder).set("retry_behavior", retryBehaiour);
      bucketBuilder.A0G(bucket.getTypeName(), 42);
      bucketBuilder.A0H(bucket.isFlagged(), 6);
      // The same pending flag is written to fields 14 and 15, while field 16 is set to false.
      bucketBuilder.A0H(pendingPost, 14);
      bucketBuilder.A0H(pendingPost, 15);
      bucketBuilder.A0H(false, 16);
      ((TreeBuilderJNI) bucketBuilder).setInt("prefetch_policy", bucket.getPrefetchPolicy());
      bucketBuilder.A0G(bucket.getId(), 18);
      bucketBuilder.A0G(bucket.getSecondaryId(), 34);
      bucketBuilder.A0G(bucket.getTrackingToken(), 41);
      ((EnumTreeBuilder) bucketBuilder).set("story_bucket_type", bucket.getStoryBucketType());

      ((TreeBuilderJNI) bucketBuilder).setTree(
        "story_animation_asset", 
        dialogAnimationAsset != null
          ? (GSTModelShape1S0000000) ((TreeBuilderJNI) (dialogAnimationAsset.isValid()
              ? (GSMBuilderShape0S0000000) factory.newTreeBuilder("StoryBucketAnimationAsset", GSMBuilderShape0S0000000.class, -994957082, dialogAnimationAsset)
              : null))
                .getResult(GSTModelShape1S0000000.class, -994957082)
          : null);
      ((TreeBuilderJNI) bucketBuilder).setTree(
        "bucket_cta_card",
        cardAsset != null
          ? (GSTModelShape1S0000000) ((TreeBuilderJNI) (cardAsset.isValid()
              ? (GSMBuilderShape0S0000000) factory.newTreeBuilder("StoryBucketCTACard", GSMBuilderShape0S0000000.class, -1602326608, cardAsset)
              : null))
                .getResult(GSTModelShape1S0000000.class, -1602326608)
          : null);
      ((TreeBuilderJNI) bucketBuilder).setTree(
        "page_stories_add_button_qe_check",
        bucketCTACard != null
          ? (GSTModelShape1S0000000) ((TreeBuilderJNI) (bucketCTACard.isValid()
              ? (GSMBuilderShape0S0000000) factory.newTreeBuilder("QECheck", GSMBuilderShape0S0000000.class, 369652000, bucketCTACard)
              : null))
                .getResult(GSTModelShape1S0000000.class, 369652000)
          : null);
      ((TreeBuilderJNI) bucketBuilder).setTree(
        "pendingStories", 
        pagesCheck != null
          ? (GSTModelShape1S0000000) ((TreeBuilderJNI) (pagesCheck.isValid()
              ? (GSMBuilderShape0S0000000) factory.newTreeBuilder(AnalyticsConstants.constant(404), GSMBuilderShape0S0000000.class, 451657225, pagesCheck)
              : null))
                .getResult(GSTModelShape1S0000000.class, 451657225)
          : null);
      // Promotions data is copied through A1K, and null stays null.
      bucketBuilder.A0E(
        promotionsData != null
          ? GSTModelShape1S0000000.A1K(promotionsData, factory, 15).A07(116)
          : null, 38);
      ((TreeBuilderJNI) bucketBuilder).setTree(
        "story_bucket_owner", 
        owner != null
          ? (BucketOwner) ((TreeBuilderJNI) BucketOwner.create(owner, factory)).getResult(BucketOwner.class, -727719520)
          : null);
      ((TreeBuilderJNI) bucketBuilder).setTree(
        "story_generated_card", 
        generatedStory != null
          ? (GSTModelShape1S0000000) ((TreeBuilderJNI) (generatedStory.isValid()
              ? (GSMBuilderShape0S0000000) factory.newTreeBuilder("FBStoryGeneratedCard", GSMBuilderShape0S0000000.class, 997375335, generatedStory)
              : null))
                .getResult(GSTModelShape1S0000000.class, 997375335)
          : null);
      // The thread story and the rebuilt story connection are set last, after every copied field.
      bucketBuilder.A0E(card, 65);
      bucketBuilder.A0E(newDialogHeadConnection, 67);

      // A02 produces the finished bucket; the input bucket is only read, never written.
      return bucketBuilder.A02();
  }

  public final boolean isOptimisticPending(StoryBucketSource currentUserVC, Collection<StoryBuilderFactory> events) {
    // Pending when the bucket matches the looked-up owner and has optimistic stories,
    // or when the source itself is pending
    boolean self = BucketUtils.matchesOwner((String) ServiceLocator.get(0, 33671, helper), currentUserVC);
    // && binds tighter than ||, so this is (self && has events) || isPending(). For example, a
    // matching owner with no events and a source that is not pending gives false.
    return self && !events.isEmpty() || currentUserVC.isPending();
  }
}
