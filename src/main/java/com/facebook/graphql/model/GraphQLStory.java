/*
 * Reads a feed story from its tree, each field keyed by the hash of its name as held in the
 * constants. Scalars come back as stored. Subtrees are wrapped in their model class, mostly with
 * type tag 0, and lists come back as lists of actors or attachments. The class serves as a
 * FeedUnit for feed code and is the node type every GraphQLNewsFeedEdge reads.
 */
package com.facebook.graphql.model;

import app.selfupdate.TypeNamedModel;

import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.facebook.graphql.modelutil.TreeModelWithRef;
import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;

import java.util.Map;

/**
 * A feed story, read from its tree by the hash of each field's name.
 */
public class GraphQLStory extends BaseModelWithTree implements FeedUnit, TreeModelWithRef, TypeNamedModel, app.selfupdate.ExtrasHolder {

    /**
     * GraphQLNewsFeedEdge passes TYPE_TAG when it wraps an edge's node. FEEDBACK is public so that
     * other code can key the same field.
     */
    public static final int TYPE_TAG = "Story".hashCode();
    public static final int FEEDBACK = "feedback".hashCode();

    static final int ID = "id".hashCode();
    static final int STORY_ID = "story_id".hashCode();
    static final int CACHE_ID = "cache_id".hashCode();
    static final int CREATION_TIME = "creation_time".hashCode();
    static final int TO = "to".hashCode();
    static final int VIA = "via".hashCode();
    static final int LIFT_AD_INFO = "lift_ad_info".hashCode();
    static final int ACTORS = "actors".hashCode();
    static final int ATTACHMENTS = "attachments".hashCode();
    static final int ATTACHMENT_KEY = "attachment_key".hashCode();
    static final int LEGACY_API_POST_ID = "legacy_api_post_id".hashCode();
    static final int IS_LOCAL = "is_local".hashCode();
    static final int IS_SPONSORED = "is_sponsored".hashCode();
    static final int MESSAGE = "message".hashCode();
    static final int TITLE = "title".hashCode();
    static final int SPONSORED_DATA = "sponsored_data".hashCode();
    static final int TRACKING_INFO = "tracking_info".hashCode();
    static final int IS_SEE_FIRST = "is_see_first".hashCode();

    public GraphQLStory(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public String getId() {
        return stringValue(ID);
    }

    public String getStoryId() {
        return stringValue(STORY_ID);
    }

    /** The key the story is cached under. */
    public String getCacheKey() {
        return stringValue(CACHE_ID);
    }

    /** When the story was created; 0 when unset. */
    public long AKe() {
        // Read as a long rather than an int, unlike the other numeric readers in these models.
        return longValue(CREATION_TIME);
    }

    /** Where the story was posted (a group, a page, a profile). */
    public TreeJNI AKs() {
        // Returned as a bare TreeJNI with type tag 0, so callers pick the model class for the
        // target themselves.
        return treeValue(TO, TreeJNI.class, 0);
    }

    /** What the story was posted through; null when posted directly. */
    public GQLTypeModelWTreeShape1S0000000 AKu() {
        return treeValue(VIA, GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    public GQLTypeModelWTreeShape1S0000000 ALq() {
        return treeValue(LIFT_AD_INFO, GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    /** The story's actors, first the author. */
    public ImmutableList AM1() {
        return listValue(ACTORS, GraphQLActor.class, 0);
    }

    public ImmutableList AM3() {
        // Each element is a GraphQLStoryAttachment, whose getSubattachments nests further
        // attachments of the same class.
        return listValue(ATTACHMENTS, GraphQLStoryAttachment.class, 0);
    }

    public String AMH() {
        return stringValue(ATTACHMENT_KEY);
    }

    /** The post id of the story's post. */
    public String AMI() {
        return stringValue(LEGACY_API_POST_ID);
    }

    /** Whether the story exists only on this device so far. */
    public boolean AMT() {
        return booleanValue(IS_LOCAL);
    }

    public boolean Bbl() {
        return booleanValue(IS_SPONSORED);
    }

    public GraphQLTextWithEntities getMessage() {
        // Message and title are both wrapped as GraphQLTextWithEntities with type tag 0, and the
        // text is then read through getText.
        return treeValue(MESSAGE, GraphQLTextWithEntities.class, 0);
    }

    public GraphQLTextWithEntities getTitle() {
        return treeValue(TITLE, GraphQLTextWithEntities.class, 0);
    }

    public GQLTypeModelWTreeShape1S0000000 getSponsoredData() {
        return treeValue(SPONSORED_DATA, GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    public boolean hasTrackingInfo() {
        // Tests only that a stored value exists, without wrapping it, so callers can check before
        // getTrackingInfo builds a model.
        return value(TRACKING_INFO) != null;
    }

    public GQLTypeModelWTreeShape getTrackingInfo() {
        return treeValue(TRACKING_INFO, GQLTypeModelWTreeShape.class, 0);
    }

    public boolean isSeeFirst() {
        return booleanValue(IS_SEE_FIRST);
    }

    @Override
    public GraphQLFeedback getFeedback() {
        // Wraps the feedback subtree as GraphQLFeedback, which adds no readers, so its fields are
        // reached through the BaseModelWithTree readers.
        return treeValue(FEEDBACK, GraphQLFeedback.class, 0);
    }
}
