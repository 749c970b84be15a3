/*
 * Implements FeedUnit for a research poll. It reads the id and story id as strings and the poll as
 * a generic subtree, each keyed by the hash of the field's name.
 */
package com.facebook.graphql.model;

import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;

import java.util.Map;

/**
 * A research poll shown as a feed unit, read from its tree by the hash of each field's name.
 */
public class GraphQLResearchPollFeedUnit extends BaseModelWithTree implements FeedUnit {
    static final int ID = "id".hashCode();
    static final int STORY_ID = "story_id".hashCode();
    /**
     * The key is the hash of "research_poll" even though the constant is named POLL_INFO, so
     * renaming the constant must not change the string.
     */
    static final int POLL_INFO = "research_poll".hashCode();

    public GraphQLResearchPollFeedUnit(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    @Override
    public String getId() {
        return stringValue(ID);
    }

    @Override
    public String getStoryId() {
        return stringValue(STORY_ID);
    }

    /** The poll itself; null when the unit has none. */
    public GQLTypeModelWTreeShape1S0000000 AKd() {
        return treeValue(POLL_INFO, GQLTypeModelWTreeShape1S0000000.class, 0);
    }
}
