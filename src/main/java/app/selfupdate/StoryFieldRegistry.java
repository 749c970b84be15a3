/*
 * Builds a fixed catalogue of story field definitions for each instance and indexes them by name
 * into two immutable maps, split on each definition's flagged value; the positional map also gets
 * generated FeedPositionField entries. Many definitions receive this registry as a back-reference
 * while the constructor is still running, when scheduler and both maps are still null. The static
 * helpers turn times, numbers, attachment trees and a story into display text, and
 * joinAttachmentText recurses through subattachments.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLActor;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.model.GraphQLStoryAttachment;
import com.facebook.graphql.model.GraphQLTextWithEntities;
import com.google.common.base.ExtraObjectsMethodsForWeb;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StoryFieldRegistry {

  /**
   * Created after the definitions with 11 and the injector; public and not final, so it can be
   * reassigned after construction.
   */
  public ScopeState scheduler;

  /**
   * Maps names to definitions whose flagged is false, followed by the generated position entries;
   * iteration keeps insertion order because both LinkedHashMap and ImmutableMap.copyOf preserve
   * it.
   */
  public final ImmutableMap positionalFields;

  /**
   * Maps names to definitions whose flagged is true, in array order.
   */
  public final ImmutableMap flaggedFields;

  /**
   * Array order sets the iteration order of both maps; if two definitions share a name,
   * LinkedHashMap.put keeps the earlier slot but stores the later definition.
   */
  private final BaseField[] fieldDefinitions;

  public StoryFieldRegistry(Injector injector) {
    // Passing this hands the fields a registry whose scheduler and maps are still null at this
    // point.
    this.fieldDefinitions = new BaseField[] {
        new TypeNameField(ExtraObjectsMethodsForWeb.$const$string(112)),
        new StoryTypeField("storytype", true),
        new HierarchyField("hierarchy", true),
        new InViewportField(this, "in_viewport", true),
        new IsViewingField(this, "is_viewing", true),
        new RecentVpvsField(this, "recent_vpvs", true),
        new SeenField(this, "seen", true),
        new EdgeSeenField("edge_seen", 2),
        new IsStaleField("is_stale", 2),
        new SeenOutsideFeedField(this, "seen_outside_feed"),
        new InstantFeedField("instant_feed"),
        new SeeFirstField("see_first"),
        new ViewportTimestampField(this, "viewport_timestamp"),
        new StoryLoadException(this, "accumulated_vpvd"),
        new AccumulatedVpvCountField(this, "accumulated_vpv_count"),
        new AccumulatedVpvCountV2Field(this, "accumulated_vpv_count_v2"),
        new AccumulatedVpvCountV3Field(this, "accumulated_vpv_count_v3"),
        new AccumulatedVpvCountV4Field(this, "accumulated_vpv_count_v4"),
        new IsInvalidatedField(this, "is_invalidated"),
        new IsUnfollowedField(this, "is_unfollowed"),
        new IsPartialStoryField(this, "is_partial_story"),
        new PresenceStateField(this, "presence_state"),
        new ConstFlagField(AdCollection.$const$string(85), false),
        new IdField("id"),
        new CacheIdField("cache_id"),
        new CacheIdHashField("cache_id_hash"),
        new OwnerKindField(AdCollection.$const$string(64)),
        new ActorField("actor"),
        new ActorFrdField("actor_frd", 16),
        new TitleField("title", 20),
        new MsgField("msg", 20),
        new HeaderField("header", 20, true),
        new VisibleHeaderField(this, "visible_header", 20),
        new ReactionField("reaction", 2),
        new CommentField("comment", 2),
        new ShareField("share", 2),
        new InlineCommentField("inline_comment", 20),
        new TrackingField("tracking", false),
        new DedupField("dedup", 20),
        new QidField("qid", 20),
        new CreateField("create", 14),
        new FetchField("fetch", 8),
        new FetchTimeMsField("fetch_time_ms", 8),
        new EdgeFetchTimeMsField("edge_fetch_time_ms", 8),
        new AgeField(this, "age", 8),
        new RankingField("ranking", 8),
        new WeightField(this, "weight", 16),
        new ScoreField(this, "score", 16),
        new ScoreBaseField("score_base", 16),
        new InfiniteScrollStoryField("is_infinite_scroll_story", 2),
        new ScoreDiffField(this, "score_diff", 16),
        new ValueDebugField("value_debug", 16),
        new FeaturesMetaField("features_meta", 11),
        new EmAuctionDistanceField("em_auction_distance"),
        new EmForwardDistanceField("em_forward_distance"),
        new EmCategoryField("em_category"),
        new EmGapHintField("em_gap_hint"),
        new EmBlueprintField("em_blueprint"),
        new EmTopAdField("em_top_ad"),
        new BumpField("bump", 16),
        new IsAdField("is_ad"),
        new CursorField("cursor", 105),
        new ClientCursorField("client_cursor", 105),
        new SortkeyField("sortkey", 85),
        new ClientSortkeyField("client_sortkey", 3),
        new EdgeFromCacheField("edge_from_cache"),
        new ObjectKindField(AdCollection.$const$string(84)),
        new SignalsField(this, "signals"),
        new ClientLikePredField(this, "client_like_pred", 11),
        new ClientWeightField(this, "client_weight", 15),
        new ClientWeightWithoutPredField(this, "client_weight_without_pred", 15),
        new TopicsField("topics"),
        new MapVsidField(this, "map_vsid", 20),
        new VideoStateField(this, "video_state"),
        new HasVideoField(this, "has_video"),
        new FeedLivenessField(this, "feed_liveness"),
        new SubscribedToPrivacyField(this, "subscribed_to_privacy", 1),
        new IsNewStoryField("is_new_story"),
        new EdgeFetchField("edge_fetch", 9),
        new DisallowFirstPositionField("disallow_first_position"),
        new VpvTimeField("vpv_time", 8),
        new ClientPosField("client_pos", 3),
        new LoadTypeField("load_type", 2),
        new NetworkToVpvField("network_to_vpv", 8),
        new NetworkBatchIdField("network_batch_id", 2),
        new NetworkLatencyField("network_latency", 8),
        new AdOriginalPosField("ad_original_pos", 3),
        new AdDistField("ad_dist", 2),
        new AdOriginalDistField("ad_original_dist", 2),
        new AdServerDistField("ad_server_dist", 2),
        new ServerInsertPosField("server_insert_pos", 3),
        new OrganicInsertPosField("organic_insert_pos", 3),
        new LoadToVpvField("load_to_vpv", 8),
        new SelectToVpvField("select_to_vpv", 8),
        new PredictionGapField("prediction_gap", 2),
        new BumpedByPredField("bumped_by_pred", 2),
        new TimeSincePrepareField("time_since_prepare", 5),
        new EdgeCountInSameSnapshotField("edge_count_in_same_snapshot", 5),
        new StoryRankingTimeField("story_ranking_time", 15),
        new StoryInfoField("story_info", 4),
        new VideoViewTimeMsField("video_view_time_ms", 15),
        new MediaTypeField(this, "media_type", 10),
        new IsGapStoryField("is_gap_story", 5),
        new AttachmentMediaField(this, "attachment_media"),
        new AttachmentMediaImageField(this, "attachment_media_image"),
        new AttachmentStyleField(this, "attachment_style"),
        new AttachmentLayoutField(this, "attachment_layout"),
        new HasVisibleVideoMediaField("has_visible_video_media"),
        new ImageRequestTotalField(this, "image_request_total"),
        new ImageRequestLoadedField(this, "image_request_loaded"),
        new VpvdField("vpvd", 15),
        new ZombieField("zombie", 15),
        new ClientCacheDataField(this, "client_cache_data", 1)
    };
    this.scheduler = new ScopeState(11, injector);
    Map<String, BaseField> flagged = new LinkedHashMap<String, BaseField>();
    Map<String, BaseField> unflagged = new LinkedHashMap<String, BaseField>();
    // Split the definitions by their flag, keeping declaration order.
    for (BaseField field : this.fieldDefinitions) {
      if (field.flagged) {
        flagged.put(field.name, field);
      } else {
        unflagged.put(field.name, field);
      }
    }
    // Adds one FeedPositionField for each index that AbrState.indexRange(32) yields, with
    // FieldKeys.keyOf as both key and name; a key equal to an existing unflagged name would
    // replace that definition.
    for (Integer i : AbrState.indexRange(32)) {
      unflagged.put(FieldKeys.keyOf(i), new FeedPositionField(FieldKeys.keyOf(i), i));
    }
    // ImmutableMap.copyOf throws NullPointerException on a null key or value, so every definition
    // needs a non-null name.
    this.positionalFields = ImmutableMap.copyOf(unflagged);
    this.flaggedFields = ImmutableMap.copyOf(flagged);
  }

  /**
   * Returns null for exactly 0; any other value becomes hour, minute and second in the JVM default
   * time zone, so 1000 ms gives 00:00:01 when that zone is UTC. A new SimpleDateFormat per call
   * means no formatter state is shared between threads.
   */
  public static String formatTimeOfDay(long timeMs) {
    String timeString;
    if (timeMs == 0) {
      timeString = null;
    } else {
      timeString = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(timeMs));
    }
    return timeString;
  }

  /**
   * Negative input yields an empty string instead of a number: -1 gives "" while 42 gives "42";
   * Locale.US keeps the digits ASCII.
   */
  public static String toDecimalString(long value) {
    String formatted = "";
    if (value >= 0L) {
      formatted = String.format(Locale.US, "%d", value);
    }
    return formatted;
  }

  /**
   * Joins the extractor's text for each attachment with commas and puts each attachment's
   * subattachments, recursively, inside angle brackets, so A with children B and C followed by D
   * gives A<B,C>,D. A comma is written only when the builder already holds text, so a null text at
   * the start leaves no comma but a later one does: texts a, null, c give a,,c. registry is only
   * passed on to the recursive call.
   */
  public static String joinAttachmentText(
      final StoryFieldRegistry registry,
      List<GraphQLStoryAttachment> attachments,
      Function<GraphQLStoryAttachment, String> extractor) {
    StringBuilder builder = new StringBuilder();
    for (GraphQLStoryAttachment attachment : attachments) {
      if (builder.length() > 0) {
        builder.append(',');
      }
      String text = extractor.apply(attachment);
      if (text != null) {
        builder.append(text);
      }
      ImmutableList subattachments = attachment.getSubattachments();
      if (!subattachments.isEmpty()) {
        builder.append("<");
        builder.append(joinAttachmentText(registry, subattachments, extractor));
        builder.append(">");
      }
    }
    return builder.toString();
  }

  /**
   * Uses the title's text whenever a title object exists, even if that text is empty or null;
   * otherwise joins the resolved actor's name and the message text with " : ", so actor X and
   * message hi give X : hi, and with no actor the result is just hi. A null name or message text
   * is appended as the word null, as StringBuilder.append does.
   */
  public static String buildStoryText(final GraphQLStory story) {
    String text;
    GraphQLTextWithEntities title = story.getTitle();
    if (title != null) {
      text = title.getText();
    } else {
      StringBuilder builder = new StringBuilder();
      GraphQLActor actor = StoryActorResolver.resolve(story);
      if (actor != null) {
        builder.append(actor.getName());
      }
      GraphQLTextWithEntities storyText = story.getMessage();
      if (storyText != null) {
        if (builder.length() > 0) {
          builder.append(" : ");
        }
        builder.append(storyText.getText());
      }
      text = builder.toString();
    }
    return text;
  }
}
