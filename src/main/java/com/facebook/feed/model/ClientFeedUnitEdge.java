/*
 * Adapts the GraphQL edge to the client-side feed interfaces. Each interface getter delegates
 * either to an inherited accessor or to a typed reader keyed by one of the int constants below.
 * getCategory and isInvalid are the only getters that derive a value instead of passing one
 * through. The constructor hands its type tag and field map straight to the superclass.
 */
package com.facebook.feed.model;

import app.selfupdate.CategorizedFeedEdge;
import app.selfupdate.FeedUnitEdge;
import app.selfupdate.StoryRankingData;

import com.facebook.graphql.enums.GraphQLBumpReason;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;

import java.util.Map;

/**
 * A feed edge as the client keeps it: the edge with the ranking data the feed's collections,
 * rankers and validators read. Every feed edge on the client is one of these.
 */
public class ClientFeedUnitEdge extends GraphQLFeedUnitEdge implements StoryRankingData, CategorizedFeedEdge, FeedUnitEdge, app.selfupdate.FeedEdge {

    /** Type tag of feed unit edges. */
    public static final int TYPE_TAG = "FeedUnitEdge".hashCode();

    /**
     * Each key is the String hashCode of the field's name, computed once when the class loads, so
     * the readers take an int instead of the name.
     */
    static final int ATTACHMENT_ID = "attachment_id".hashCode();
    static final int ATTACHMENT_STYLE = "attachment_style".hashCode();
    static final int QID = "qid".hashCode();
    static final int IS_INFINITE_SCROLL = "is_infinite_scroll".hashCode();
    static final int MEDIA_TYPE = "media_type".hashCode();
    static final int ACTOR = "actor".hashCode();
    static final int STORY_INFO = "story_info".hashCode();
    static final int SCORE_DIFF = "score_diff".hashCode();
    static final int PRIORITY_BUMP = "priority_bump".hashCode();
    static final int EDGE_COUNT = "edge_count".hashCode();
    static final int FETCH_KEY = "fetch_key".hashCode();
    static final int SERVER_INSERT_POS = "server_insert_pos".hashCode();
    static final int ORGANIC_INSERT_POS = "organic_insert_pos".hashCode();

    /**
     * The class adds no state of its own; every getter reads what the superclass holds.
     */
    public ClientFeedUnitEdge(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    @Override
    public int getPosition() {
        return ApM();
    }

    @Override
    public GraphQLBumpReason getBumpReason() {
        return AsG();
    }

    @Override
    public GraphQLFeedStoryCategory getStoryCategory() {
        return AtW();
    }

    /** The category's name. */
    @Override
    public String getCategory() {
        // The text is the enum constant's declared identifier, so it equals
        // getStoryCategory().name().
        return AtW().name();
    }

    @Override
    public String getAttachmentId() {
        return stringValue(ATTACHMENT_ID);
    }

    @Override
    public String getAttachmentStyle() {
        return stringValue(ATTACHMENT_STYLE);
    }

    @Override
    public String getQid() {
        return stringValue(QID);
    }

    @Override
    public boolean isInfiniteScroll() {
        return booleanValue(IS_INFINITE_SCROLL);
    }

    @Override
    public String getMediaType() {
        return stringValue(MEDIA_TYPE);
    }

    @Override
    public GQLTypeModelWTreeShape1S0000000 getActor() {
        // Actor and story info are read as the same tree shape class with the same final argument
        // 0; only the key differs.
        return treeValue(ACTOR, GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    @Override
    public GQLTypeModelWTreeShape1S0000000 getStoryInfo() {
        return treeValue(STORY_INFO, GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    @Override
    public FeedUnit getFeedUnit() {
        return B0x();
    }

    /** An edge without a unit has nothing to show. */
    @Override
    public boolean isInvalid() {
        // getFeedUnit returns the same B0x(), so it answers null for an edge that is invalid here.
        return B0x() == null;
    }

    @Override
    public double getScoreDiff() {
        return doubleValue(SCORE_DIFF);
    }

    @Override
    public int getPriorityBump() {
        // Each numeric getter passes its key to the inherited reader of its type, and the value is
        // neither scaled nor checked here.
        return intValue(PRIORITY_BUMP);
    }

    @Override
    public int getEdgeCount() {
        return intValue(EDGE_COUNT);
    }

    @Override
    public String getFetchKey() {
        return stringValue(FETCH_KEY);
    }

    @Override
    public int getServerInsertPos() {
        return intValue(SERVER_INSERT_POS);
    }

    @Override
    public int getOrganicInsertPos() {
        return intValue(ORGANIC_INSERT_POS);
    }
}
