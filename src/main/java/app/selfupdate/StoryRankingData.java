/*
 * Read-only view of a story's ranking and placement data that builds on FeedStoryBase. Each
 * accessor carries @JsonIgnore, so Jackson leaves these values out when it maps implementations to
 * or from JSON.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLBumpReason;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Declares only getters, so each implementation decides how a value is stored or computed.
 */
public interface StoryRankingData extends FeedStoryBase {

  @JsonIgnore
  int getPosition();

  @JsonIgnore
  GraphQLBumpReason getBumpReason();

  @JsonIgnore
  GraphQLFeedStoryCategory getStoryCategory();

  @JsonIgnore
  String getAttachmentId();

  @JsonIgnore
  String getAttachmentStyle();

  @JsonIgnore
  String getDedupKey();

  @JsonIgnore
  String getQid();

  @JsonIgnore
  boolean isInfiniteScroll();

  @JsonIgnore
  String getMediaType();

  @JsonIgnore
  GQLTypeModelWTreeShape1S0000000 getActor();

  @JsonIgnore
  GQLTypeModelWTreeShape1S0000000 getStoryInfo();

  @JsonIgnore
  FeedUnit getFeedUnit();

  @JsonIgnore
  double getScoreDiff();

  @JsonIgnore
  String getCategory();

  @JsonIgnore
  int getPriorityBump();

  @JsonIgnore
  int getEdgeCount();

  @JsonIgnore
  String getFetchKey();

  @JsonIgnore
  int getServerInsertPos();

  @JsonIgnore
  int getOrganicInsertPos();
}
