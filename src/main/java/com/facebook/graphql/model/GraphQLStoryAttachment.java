/*
 * Reads a story attachment's styles and sub-attachments from its tree by the hash of each field's
 * name, and turns the styles into enum values one by one.
 */
package com.facebook.graphql.model;

import com.facebook.graphql.enums.GraphQLStoryAttachmentStyle;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.google.common.collect.ImmutableList;

import java.util.Map;

/**
 * An attachment of a story: its display styles and its sub-attachments (an album's photos).
 */
public class GraphQLStoryAttachment extends BaseModelWithTree {

    static final int STYLE_LIST = "style_list".hashCode();
    static final int SUBATTACHMENTS = "subattachments".hashCode();

    public GraphQLStoryAttachment(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    /** The styles, most specific first; style names the enum does not know are left out. */
    public ImmutableList getStyleList() {
        ImmutableList.Builder<GraphQLStoryAttachmentStyle> builder = ImmutableList.builder();
        // Keeps the list order. A stored enum value is kept as it is, a string equal to a
        // constant's exact name is converted, and anything else is dropped. A null element becomes
        // the text "null" and is dropped too, unless a constant has that name.
        for (Object style : listValue(STYLE_LIST, Object.class, 0)) {
            if (style instanceof GraphQLStoryAttachmentStyle) {
                builder.add((GraphQLStoryAttachmentStyle) style);
            } else {
                try {
                    builder.add(GraphQLStoryAttachmentStyle.valueOf(String.valueOf(style)));
                } catch (IllegalArgumentException e) {
                    // an unknown style
                }
            }
        }
        return builder.build();
    }

    public ImmutableList getSubattachments() {
        return listValue(SUBATTACHMENTS, GraphQLStoryAttachment.class, 0);
    }
}
